/*
 * Runs SaveUserPrefCoroutine to completion with sample activation and gift values. Through the
 * BackendServer stub it then checks what was stored on the user and that the call date is recorded
 * locally. The activation values land under JSONValues and the gift code under
 * JSONValuesWithstring on the user named in the user-data preferences.
 */
package com.valmerix.asynctask

import android.content.Context
import androidx.appcompat.app.m
import androidx.preference.PreferenceManager
import com.valmerix.AppTestRunner
import com.valmerix.datamodels.ActivationDataLoader
import com.valmerix.datamodels.InfinityDataLoader
import com.valmerix.remote.repository.MainRepository
import com.valmerix.stub.BackendServer
import com.valmerix.util.UserCacheManager
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class SaveUserPrefCoroutineTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * runBlocking waits for run(), so the backend state is final when the test reads it.
     */
    private fun save(examDate: String) = runBlocking {
        val values = ActivationDataLoader().apply { put("examDate", examDate); put("dailyGoalMinutes", 30) }
        val gifts = InfinityDataLoader().apply { put("giftCode", "WELCOME10") }
        SaveUserPrefCoroutine(prefs, values, gifts, UserCacheManager(app), m(MainRepository())).run()
    }

    /**
     * Looks the user up by token in the stub's users and returns its sharedPreferences object, or
     * null when there is none.
     */
    private fun savedOn(token: String) =
        JSONObject(BackendServer.start().find("users", "token", token)!!).optJSONObject("sharedPreferences")

    @Test
    fun savesThePreferencesOnTheSignedInUser() {
        app.getSharedPreferences("com.valmerix.satuser_data", Context.MODE_PRIVATE).edit()
            .putString("prefs_user_data", """{"name":"Ben Ortiz","token":"tok-ben-2"}""").commit()
        save("2025-05-03")
        val saved = savedOn("tok-ben-2")!!
        assertEquals("2025-05-03", saved.getJSONObject("JSONValues").getString("examDate"))
        assertEquals("WELCOME10", saved.getJSONObject("JSONValuesWithstring").getString("giftCode"))
        // The call date is stored as year-month-day followed by hours and minutes.
        assertTrue(prefs.getString("SAVESHAREDPREF_API_CALL_DATE", "")!!.matches(Regex("""\d{4}-\d\d-\d\d \d\d:\d\d""")))
    }

    @Test
    fun refusedSaveDoesNotThrowAndKeepsTheCallDate() {
        // Compared as strings, so a user with no stored object before must still have none after.
        val before = savedOn("tok-chen-3")?.toString()
        save("2030-01-01")
        assertEquals(before, savedOn("tok-chen-3")?.toString())
        // The call date key is written even when the backend refuses the save.
        assertTrue(prefs.contains("SAVESHAREDPREF_API_CALL_DATE"))
    }
}
