/*
 * phoneScreen opens PhoneVerifyActivity as after a failed retry, with isSuccess false, a header
 * and the bundle title. A valid Indian number starts OTPInputActivity for a result, with a
 * security code already stored in the stub backend's otps. Once that returns RESULT_OK, the screen
 * saves the phone as verified on the user and finishes with code and number as its result data.
 * The number "12" instead shows an error dialog and starts nothing.
 */
package com.valmerix.payment

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.google.gson.JsonParser
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.activity.OTPInputActivity
import com.valmerix.activity.PhoneVerifyActivity
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.stub.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class PhoneVerifyActivityTest {

    /** Opens the phone screen as a failed retry does (PaymentCardsActivity.handlePaymentFailure). */
    private fun phoneScreen(): PhoneVerifyActivity {
        signIn("tok-ravi-2501")
        val intent = Intent(RuntimeEnvironment.getApplication(), PhoneVerifyActivity::class.java)
            .putExtra("isSuccess", false).putExtra("header", "Please share your contact details")
            .putExtra("BundleTitle", "Valmerix Infinity").putExtra("BundleIcon", "")
        return Robolectric.buildActivity(PhoneVerifyActivity::class.java, intent).setup().get()
    }

    @Test
    fun aVerifiedNumberIsSavedOnTheUserAndHandedBack() {
        val screen = phoneScreen()
        // isSuccess false makes the status line the transaction_failed string.
        assertEquals(listOf("Please share your contact details", "Valmerix Infinity", screen.getString(com.valmerix.R.string.transaction_failed)),
            listOf(screen.binding.tvHeader, screen.binding.tvItemTitle, screen.binding.tvSuccessFailText).map { it.text.toString() })
        // IN sets the picker's country code to 91, which is sent as countryCode below.
        screen.binding.countryCodePicker.setCountryForNameCode("IN")
        screen.binding.etPhone.setText("9876525010")
        screen.binding.tvContinue.performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val code = shadowOf(screen).nextStartedActivityForResult
        assertEquals(OTPInputActivity::class.java.name, code.intent.component!!.className)
        assertEquals(listOf("9876525010", "91"), listOf(code.intent.getStringExtra("phoneNumber"), code.intent.getStringExtra("countryCode")))
        // The code handed to the OTP screen must already exist on the backend.
        assertTrue(BackendServer.start().find("otps", "securityCode", code.intent.getStringExtra("securityCode")) != null)

        // Delivers RESULT_OK from the OTP screen back, as if the user had entered the code.
        shadowOf(screen).receiveResult(code.intent, Activity.RESULT_OK, null)
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result data joins country code and number with a hyphen: 91 and 9876525010 give
        // 91-9876525010.
        assertEquals("91-9876525010", shadowOf(screen).resultIntent.data.toString())
        val user = JsonParser.parseString(BackendServer.start().find("users", "token", "tok-ravi-2501")).asJsonObject
        // phoneVerified is read as text, so true compares as "true".
        assertEquals(listOf("9876525010", "true"), listOf(user.get("phone").asString, user.get("phoneVerified").asString))
    }

    @Test
    fun anInvalidNumberGetsNoCode() {
        val screen = phoneScreen()
        screen.binding.countryCodePicker.setCountryForNameCode("IN")
        screen.binding.etPhone.setText("12")
        screen.binding.tvContinue.performClick()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals(screen.getString(com.valmerix.R.string.error_invalid_phone_number),
            ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.tvMessage).text.toString())
        // No OTP screen was started for the rejected number.
        assertEquals(null, shadowOf(screen).peekNextStartedActivityForResult())
    }
}
