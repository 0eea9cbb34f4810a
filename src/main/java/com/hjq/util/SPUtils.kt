/*
 * Each call opens the private preferences file named NAME through the app context. Reads fall back
 * to the given default, and writes use apply, so they return before reaching disk.
 */
package com.hjq.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value store of the SDK (shown orders, counters, saved user data) in the app's preferences.
 */
object SPUtils {
    private const val NAME = "coin_sdk_sp"

    private fun sp(): SharedPreferences =
        com.blankj.utilcode.util.Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun decodeString(key: String, defaultValue: String): String =
        sp().getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun decodeInt(key: String, defaultValue: Int): Int = sp().getInt(key, defaultValue)

    @JvmStatic
    fun encode(key: String, value: String) {
        sp().edit().putString(key, value).apply()
    }

    /**
     * A key holds one type; reading it with the other getter throws ClassCastException.
     */
    @JvmStatic
    fun encode(key: String, value: Int) {
        sp().edit().putInt(key, value).apply()
    }
}
