package com.valmerix.sharedpref

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The app's default preferences, reachable without a Context once the Application has set it. */
object SharedPrefs {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context)
    }

    /** The stored number, 0 if none. */
    fun getInt(key: String): Int = prefs.getInt(key, 0)

    /** The stored number, or null if none. */
    fun getNumber(key: String): Int? = if (prefs.contains(key)) prefs.getInt(key, 0) else null

    fun setNumber(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    /** The stored text, or null if none. */
    fun getString(key: String): String? = prefs.getString(key, null)
}
