package com.valmerix.util

import android.content.SharedPreferences
import com.valmerix.sharedpref.SharedPrefs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the backend's configuration values in the preferences under their own keys, then tells
 * the fetcher whether they arrived.
 */
class ServerKeysCallback(
    private val preferences: SharedPreferences,
    private val fetcher: (Boolean) -> Unit
) : Callback<Map<String, String>> {
    override fun onResponse(call: Call<Map<String, String>>, response: Response<Map<String, String>>) {
        val keys = response.body()
        if (response.isSuccessful && keys != null) {
            val editor = preferences.edit()
            keys.forEach { (key, value) -> editor.putString(key, value) }
            editor.apply()
        }
        fetcher(response.isSuccessful && keys != null)
    }

    override fun onFailure(call: Call<Map<String, String>>, t: Throwable) {
        fetcher(false)
    }
}

/**
 * Whether the backend's configuration asks new users to pick their courses before the account
 * is made (the sign-up form then hands its fields to the course selection).
 */
fun isSignUpAfterCourseSelection(): Boolean = SharedPrefs.getString("signup_after_course_selection") == "1"
