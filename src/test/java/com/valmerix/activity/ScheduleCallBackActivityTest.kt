/*
 * Tests of the call-back request form against a local backend stub. The form helper loads a seeded
 * user into the cache and waits for the form's parent layout to become visible, which shows that
 * the purposes have loaded. Sent requests are checked in the stub's callRequests records.
 * Validation runs in the order phone, purpose, message, and each click stops at the first failure.
 * The confirmation dialog depends on the current time in India, so the first test works out office
 * hours itself and branches on them.
 */
package com.valmerix.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.AppTestRunner
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.signin_signup.ui.dialogMessage
import com.valmerix.signin_signup.ui.nextStarted
import com.valmerix.signin_signup.ui.open
import com.valmerix.signin_signup.ui.waitFor
import com.valmerix.stub.BackendServer
import com.valmerix.util.UserCacheManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

@RunWith(AppTestRunner::class)
class ScheduleCallBackActivityTest {
    private val server = BackendServer.start()
    private val app = RuntimeEnvironment.getApplication()

    /** The form for the seed user, once its purposes have come. */
    private fun form(userId: String): ScheduleCallBackActivity {
        // The stub returns the user's JSON as a string, which becomes the cached user data.
        UserCacheManager(app).setUserData(server.find("users", "id", userId)!!)
        val screen = open<ScheduleCallBackActivity>(Intent(app, ScheduleCallBackActivity::class.java))
        waitFor { screen.binding.rlParent.visibility == View.VISIBLE }
        return screen
    }

    /**
     * Opens the purpose dropdown, then clicks the list item with a freshly built row view for that
     * position and an id of 0.
     */
    private fun pick(screen: ScheduleCallBackActivity, position: Int) {
        screen.binding.rlPurpose.performClick()
        val list = screen.binding.lvPurpose
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
    }

    @Test
    fun callBackIsRequestedWithTheUsersVerifiedPhoneAndConfirmedByTheHour() {
        val screen = form("2901")
        assertEquals("Kavya Menon", screen.binding.tvName.text.toString())
        // The verified phone is shown as country code, hyphen, then the number.
        assertEquals("91-9000002901", screen.binding.tvPhoneNumber.text.toString())
        pick(screen, 2)
        assertEquals("A problem with the app", screen.binding.tvPurpose.text.toString())
        // Picking a purpose closes the purpose list.
        assertEquals(View.GONE, screen.binding.cvPurpose.visibility)
        screen.binding.etMessage.setText("The videos stop after a minute")
        screen.binding.btnCallBack.performClick()

        waitFor { screen.binding.confirmationView.visibility == View.VISIBLE }
        val request = JSONObject(server.find("callRequests", "userId", "2901")!!)
        assertEquals("91-9000002901", request.getString("phone"))
        assertEquals("A problem with the app", request.getString("purpose"))
        assertEquals("The videos stop after a minute", request.getString("details"))
        // The message field is cleared after a successful request.
        assertEquals("", screen.binding.etMessage.text.toString())
        // Monday to Saturday, 10:00 to 19:00 in India, support can be called at once; else a dialog.
        val now = ZonedDateTime.now(ZoneId.of("Asia/Kolkata"))
        // The hours are checked in Asia/Kolkata whatever the device's zone. isAfter and isBefore
        // are strict, so exactly 10:00 or 19:00 counts as outside office hours.
        val office = now.dayOfWeek != DayOfWeek.SUNDAY && now.toLocalTime().isAfter(LocalTime.of(10, 0)) && now.toLocalTime().isBefore(LocalTime.of(19, 0))
        val shown = ShadowDialog.getLatestDialog()
        if (office) {
            // Within office hours, a bottom sheet offers to call support.
            assertTrue(shown is BottomSheetDialog)
            assertTrue(shown.findViewById<TextView>(ViewIds.tvCallUs).isShown)
        } else {
            val dialog = shown as AlertDialog
            assertEquals("Call back scheduled", dialog.findViewById<TextView>(ViewIds.tvContentTitle).text.toString())
            // Tapping okay dismisses the dialog.
            dialog.findViewById<View>(ViewIds.tvOkay).performClick()
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun formIsCheckedPhonePurposeAndMessageInOrder() {
        val screen = form("2902")
        // User 2902 has no phone number, so opening the form shows a toast and the change button
        // reads "verify".
        assertEquals("Please enter phone number to proceed to next step", ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(StringRes.verify), screen.binding.tvChange.text.toString())
        screen.binding.btnCallBack.performClick()
        // dialogMessage reads the message of the error dialog now shown.
        assertEquals(app.getString(StringRes.error_phone_number_field_empty), dialogMessage(screen))

        // A verification elsewhere tells the screen the number.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("user_data_updated").putExtra("phone_number", "919876501234"))
        waitFor { screen.binding.tvPhoneNumber.text.toString() == "+919876501234" }
        screen.binding.btnCallBack.performClick()
        assertEquals(app.getString(StringRes.error_purpose_enter), dialogMessage(screen))
        pick(screen, 0)
        // The message is trimmed first: "too short" has 9 characters, under the 15 required.
        screen.binding.etMessage.setText("  too short   ")
        screen.binding.btnCallBack.performClick()
        assertEquals(app.getString(StringRes.your_message_atleast_15_char), dialogMessage(screen))
        // None of the failed attempts sent a request to the stub.
        assertNull(server.find("callRequests", "userId", "2902"))
    }

    @Test
    fun phoneIsVerifiedOnThePhoneScreenWithoutTruecaller() {
        val screen = form("2902")
        screen.binding.tvChange.performClick()
        val phone = nextStarted()
        assertEquals(PhoneInputActivity::class.java.name, phone.component!!.className)
        // receiveResult delivers the phone screen's result, and the tel: URI is shown exactly as
        // returned.
        shadowOf(screen).receiveResult(phone, Activity.RESULT_OK, Intent().setData(Uri.parse("tel:+919876501234")))
        assertEquals("tel:+919876501234", screen.binding.tvPhoneNumber.text.toString())
    }

    @Test
    fun callUsAsksForThePhonePermissionThenDialsSupport() {
        val screen = form("2901")
        val sheet = BottomSheetDialog(screen)
        // The listener is called directly with a spare View, without showing the sheet.
        CallUsClickListener(screen, sheet).onClick(View(screen))
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).lastRequestedPermission.requestedPermissions[0])
        // The permission grant is simulated by calling onRequestPermissionsResult with request
        // code 100.
        screen.onRequestPermissionsResult(100, arrayOf(Manifest.permission.CALL_PHONE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val dial = nextStarted()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)
        // After starting the dial, the form finishes.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun purposesThatCannotBeLoadedOpenTheErrorScreen() {
        // The stub does not know this token, so loading the purposes fails with 401.
        UserCacheManager(app).setUserData("""{"token":"tok-unknown-2999"}""")
        val screen = open<ScheduleCallBackActivity>(Intent(app, ScheduleCallBackActivity::class.java))
        val error = nextStarted()
        assertEquals(ErrorActivity::class.java.name, error.component!!.className)
        assertEquals(401, error.getIntExtra("error_code", 0))
        // destination_class carries the form's own class name to the error screen.
        assertEquals(ScheduleCallBackActivity::class.java.name, error.getStringExtra("destination_class"))
        assertTrue(screen.isFinishing)
    }
}
