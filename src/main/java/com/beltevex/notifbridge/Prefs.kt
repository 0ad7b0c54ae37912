/*
 * Stores the bridge's settings in one private SharedPreferences file: server URL, API key, member
 * name, enabled package names and a short rolling log. Each accessor reopens that file by name, so
 * all callers share state through it. Setters save with apply(), and the string getters return an
 * empty string when a value is unset.
 */
package com.beltevex.notifbridge

import android.content.Context

object Prefs {
    private const val FILE = "notif_bridge_prefs"
    private const val KEY_SERVER_URL = "server_url"
    private const val KEY_API_KEY = "api_key"
    private const val KEY_MEMBER_NAME = "member_name"
    private const val KEY_LOG = "recent_log"

    // Default payment-app package names
    val DEFAULT_PACKAGES = setOf(
        "com.google.android.apps.walletnfcrel",
        "com.google.android.apps.nbu.paisa.user",   // GPay
        "il.co.bitpay.app",                          // Bit
        "com.paybox.mobile",                          // Paybox
        "com.bankhapoalim.android",                   // Hapoalim
        "com.discountbank.mobile",                    // Discount Bank
        "com.leumi.leumiapp",                         // Leumi
        "com.mizrahitefahot.mtapp",                   // Mizrahi Tefahot
        "com.onoapps.cal4u",                          // CAL card
        "com.ideomobile.leumicard"                    // Leumi Card
    )

    fun getServerUrl(ctx: Context): String = ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        .getString(KEY_SERVER_URL, "") ?: ""

    /**
     * Input is trimmed before saving, so padded text round-trips without its surrounding
     * whitespace; the API key and member name setters do the same.
     */
    fun setServerUrl(ctx: Context, url: String) {
        ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY_SERVER_URL, url.trim()).apply()
    }

    fun getApiKey(ctx: Context): String = ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        .getString(KEY_API_KEY, "") ?: ""

    fun setApiKey(ctx: Context, key: String) {
        ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY_API_KEY, key.trim()).apply()
    }

    fun getMemberName(ctx: Context): String = ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        .getString(KEY_MEMBER_NAME, "") ?: ""

    fun setMemberName(ctx: Context, name: String) {
        ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY_MEMBER_NAME, name.trim()).apply()
    }

    /**
     * Until a set has been saved, this returns DEFAULT_PACKAGES.
     */
    fun getEnabledPackages(ctx: Context): Set<String> =
        ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE).getStringSet("enabled_packages", DEFAULT_PACKAGES)
            ?: DEFAULT_PACKAGES

    fun setEnabledPackages(ctx: Context, packages: Set<String>) {
        ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putStringSet("enabled_packages", packages).apply()
    }

    fun appendLog(ctx: Context, line: String) {
        val sp = ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        val existing = sp.getString(KEY_LOG, "") ?: ""
        // Newest entries go first, and only the first 20 lines are kept. Adding "a" to an empty
        // log stores "a\n", whose blank last line stays at the end and takes one of the 20 slots.
        // Adding "b" then gives "b", "a" and that blank line.
        val updated = (line + "\n" + existing).lines().take(20).joinToString("\n")
        sp.edit().putString(KEY_LOG, updated).apply()
    }

    fun getLog(ctx: Context): String = ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        .getString(KEY_LOG, "") ?: ""
}
