/*
 * Saves sample settings and two log lines through Prefs on a Robolectric application context, then
 * prints what the getters return so the stored formats can be checked by eye.
 */
package com.beltevex.notifbridge

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Run with: mvn -B -q test -Dtest=PrefsExample
@RunWith(RobolectricTestRunner::class)
class PrefsExample {
    @Test
    fun run() {
        val ctx = RuntimeEnvironment.getApplication()
        // The padding is deliberate, so the trim applied by Prefs shows in the printed value.
        Prefs.setServerUrl(ctx, "  https://bridge.example/  ")
        Prefs.setApiKey(ctx, "secret-key")
        Prefs.setMemberName(ctx, "Dana")
        Prefs.setEnabledPackages(ctx, setOf("il.co.bitpay.app", "com.paybox.mobile"))
        Prefs.appendLog(ctx, "first")
        Prefs.appendLog(ctx, "second")
        println("server=[${Prefs.getServerUrl(ctx)}] key=[${Prefs.getApiKey(ctx)}] member=[${Prefs.getMemberName(ctx)}]")
        println("packages=${Prefs.getEnabledPackages(ctx)}")
        println("log:\n${Prefs.getLog(ctx)}")
    }
}
