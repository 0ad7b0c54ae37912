/*
 * Checks Prefs on a fresh Robolectric application context. Connection strings come back trimmed,
 * and empty when unset. The package set falls back to DEFAULT_PACKAGES only until something is
 * saved. The log lists entries newest first and is capped.
 */
package com.beltevex.notifbridge

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefsTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun connectionSettingsAreTrimmedAndEmptyWhenUnset() {
        assertEquals("", Prefs.getServerUrl(ctx))
        assertEquals("", Prefs.getApiKey(ctx))
        assertEquals("", Prefs.getMemberName(ctx))
        Prefs.setServerUrl(ctx, " https://h/ ")
        Prefs.setApiKey(ctx, " k ")
        Prefs.setMemberName(ctx, " Dana ")
        assertEquals("https://h/", Prefs.getServerUrl(ctx))
        assertEquals("k", Prefs.getApiKey(ctx))
        assertEquals("Dana", Prefs.getMemberName(ctx))
    }

    @Test
    fun enabledPackagesDefaultUntilSavedAndEmptyStaysEmpty() {
        assertEquals(Prefs.DEFAULT_PACKAGES, Prefs.getEnabledPackages(ctx))
        Prefs.setEnabledPackages(ctx, setOf("a.b"))
        assertEquals(setOf("a.b"), Prefs.getEnabledPackages(ctx))
        // An explicitly saved empty set must stay empty rather than revert to the defaults.
        Prefs.setEnabledPackages(ctx, emptySet())
        assertEquals(emptySet<String>(), Prefs.getEnabledPackages(ctx))
    }

    @Test
    fun logPutsNewestFirstAndKeepsTwentyLines() {
        assertEquals("", Prefs.getLog(ctx))
        // 25 appends against a cap of 20 drop e1 through e5, leaving e25 on top and e6 at the
        // bottom.
        for (i in 1..25) Prefs.appendLog(ctx, "e$i")
        val lines = Prefs.getLog(ctx).lines()
        assertEquals(20, lines.size)
        assertEquals("e25", lines.first())
        assertEquals("e6", lines.last())
    }
}
