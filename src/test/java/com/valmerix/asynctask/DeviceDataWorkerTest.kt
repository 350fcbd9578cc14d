/*
 * Runs the app's device check, a unique WorkManager job under ValmerixApplication.DEVICE_CHECK,
 * against the BackendServer stub. It then checks the final work state and whether a device UUID is
 * kept in default preferences. The application starts the first report itself, so a test may
 * simply wait for it. checkAgain waits for that report, clears the UUID, alters the preferences
 * and enqueues the job again through checkDevice. awaitDeviceCheck polls until the work finishes
 * or is re-enqueued after a failed run.
 */
package com.valmerix.asynctask

import android.content.Context
import android.os.Build
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.valmerix.AppTestRunner
import com.valmerix.ValmerixApplication
import com.valmerix.retrofit2.RestClient
import com.valmerix.stub.BackendServer
import com.valmerix.util.Constants
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class DeviceDataWorkerTest {

    private val app = RuntimeEnvironment.getApplication() as ValmerixApplication
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * The stub's url() is what the base-URL property is set back to after the unreachable-server
     * test.
     */
    private val server = BackendServer.start()

    @Test
    fun startReportsTheDeviceAndKeepsItsUuid() {
        assertEquals(WorkInfo.State.SUCCEEDED, awaitDeviceCheck().state)
        val uuid = prefs.getString(Constants.DEVICE_UUID, null)!!
        // The backend's devices record is found by the UUID saved locally, which ties the local
        // and remote sides together.
        val device = JSONObject(server.find("devices", "uuid", uuid)!!)
        assertEquals(Build.MODEL, device.getString("model"))
        assertEquals("4.7.9_sat", device.getString("appVersion"))
    }

    @Test
    fun blockedDeviceKeepsNoUuid() {
        // An advertiser id the backend blocks makes the work fail, and no UUID is saved.
        assertEquals(WorkInfo.State.FAILED, checkAgain { putString("AndroidAdvertiserId", "adv-blocked-01") }.state)
        assertNull(prefs.getString(Constants.DEVICE_UUID, null))
    }

    @Test
    fun refusedReportKeepsNoUuid() {
        // A token the backend refuses makes the report fail the same way.
        app.getSharedPreferences("com.valmerix.satuser_data", Context.MODE_PRIVATE).edit()
            .putString("prefs_user_data", """{"token":"tok-revoked"}""").commit()
        assertEquals(WorkInfo.State.FAILED, checkAgain { }.state)
        assertNull(prefs.getString(Constants.DEVICE_UUID, null))
    }

    @Test
    fun unreachableServerIsRetried() {
        // Loopback port 1 refuses connections, so the worker cannot reach any server.
        System.setProperty(RestClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/")
        try {
            val info = checkAgain { }
            // A connection failure asks for a retry: the work returns to ENQUEUED after one
            // attempt instead of ending as FAILED.
            assertEquals(WorkInfo.State.ENQUEUED, info.state)
            assertEquals(1, info.runAttemptCount)
        } finally {
            // finally restores the stub URL even if an assertion fails, so later tests reach the
            // backend again.
            System.setProperty(RestClient.BASE_URL_PROPERTY, server.url())
        }
        assertNull(prefs.getString(Constants.DEVICE_UUID, null))
    }

    /** After the start's report, clears the saved UUID, changes the preferences and reports again. */
    private fun checkAgain(change: android.content.SharedPreferences.Editor.() -> Unit): WorkInfo {
        awaitDeviceCheck()
        // The UUID is removed first, so a UUID present afterwards can only come from the second
        // run.
        prefs.edit().remove(Constants.DEVICE_UUID).apply { change() }.commit()
        // result.get() waits only until the job is enqueued, not until it has run, hence the wait
        // that follows.
        app.checkDevice().result.get()
        return awaitDeviceCheck()
    }

    /** Runs the main looper until the report has ended or waits for a retry; its last state. */
    private fun awaitDeviceCheck(): WorkInfo {
        // Up to 400 rounds with a 25 ms sleep each, about 10 seconds, before giving up.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            // lastOrNull takes the newest work recorded for the unique name.
            val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork(ValmerixApplication.DEVICE_CHECK).get().lastOrNull()
            // && binds tighter than ||: any finished state ends the wait, and ENQUEUED counts only
            // once an attempt has run, since zero attempts means the job is still waiting for its
            // first run.
            if (info != null && (info.state.isFinished || info.state == WorkInfo.State.ENQUEUED && info.runAttemptCount > 0)) {
                // One more idle lets main-thread callbacks from the ended work run before the
                // caller asserts.
                shadowOf(Looper.getMainLooper()).idle()
                return info
            }
            Thread.sleep(25)
        }
        throw AssertionError("the device report did not end")
    }
}
