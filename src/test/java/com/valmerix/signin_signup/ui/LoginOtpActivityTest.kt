/*
 * Tests the phone-code login: sending a code from LoginOtpActivity, entering it on
 * OTPInputActivity, and where each outcome leads. The network country is set to India before every
 * test, so numbers get the 91 prefix. The server keeps the codes and accounts it issues, and the
 * tests read them back with find rather than guessing a code. One test covers the exit dialog
 * shown on back, with the credential service switched off so that Google sign-in fails
 * predictably.
 */
package com.valmerix.signin_signup.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import com.valmerix.AppTestRunner
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.OTPInputActivity
import com.valmerix.home.HomeActivity
import com.valmerix.stub.BackendServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(AppTestRunner::class)
class LoginOtpActivityTest {
    /**
     * JUnit 4 creates a new instance of the class for each test method, so every test starts its
     * own server.
     */
    private val server = BackendServer.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun inIndia() {
        // The assertions below expect +91, which relies on this network country.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("in")
    }

    /** The way there: sign-up, "Log In", then "log in with a code". */
    private fun screen(): LoginOtpActivity {
        open<NewSignUpActivity>(Intent(app, NewSignUpActivity::class.java)).findViewById<View>(ViewIds.tvLogin).performClick()
        open<LoginActivity>(nextStarted()).findViewById<View>(ViewIds.tvLoginWithOtp).performClick()
        return open(nextStarted())
    }

    /**
     * Types the number, asks for a code and opens the code screen the app starts next. It fails
     * inside nextStarted if no screen is started.
     */
    private fun LoginOtpActivity.askForCode(number: String): OTPInputActivity {
        viewBinding.etPhoneNumber.setText(number)
        viewBinding.btnSend.performClick()
        return open(nextStarted())
    }

    /**
     * Reads the code issued for that phone from the server's otps records; the !! fails the test
     * when no code was issued.
     */
    private fun code(phone: String) = JSONObject(server.find("otps", "phone", phone)!!).getString("code")

    @Test
    fun codeFromTheServerLogSignsInANewNumber() {
        val screen = screen()
        val log = ByteArrayOutputStream()
        val console = System.out
        // Captures standard output while the code is requested, because the code is printed to the
        // console. The finally block restores the console even if the request throws.
        System.setOut(PrintStream(log, true))
        val codeScreen = try {
            screen.askForCode("9876543210")
        } finally {
            System.setOut(console)
        }
        val code = code("9876543210")
        assertTrue(log.toString().contains("OTP for +919876543210: $code"))
        // The country code reaches the code screen without the plus sign.
        assertEquals("91", codeScreen.intent.getStringExtra("countryCode"))
        assertEquals("Enter the code sent to +91 9876543210", codeScreen.findViewById<TextView>(ViewIds.tvOtpSentTo).text.toString())

        codeScreen.etOtp.setText(code)
        codeScreen.findViewById<View>(ViewIds.btnVerify).performClick()

        val next = nextStarted()
        assertEquals(JoinNewCourseActivity::class.java.name, next.component!!.className)
        // A number with no account becomes a new account and goes on to course selection as a
        // first-time user.
        assertTrue(next.getBooleanExtra("is_first_time", false))
        // The locally saved token must equal the one the server holds for the new account.
        assertEquals(JSONObject(server.find("users", "phone", "9876543210")!!).getString("token"), token())
    }

    @Test
    fun invalidNumberAndWrongCodeAreRefusedThenAKnownNumberGoesHome() {
        val screen = screen()
        screen.viewBinding.etPhoneNumber.setText("12345")
        screen.viewBinding.btnSend.performClick()
        // Five digits are refused with a dialog showing the invalid-number text.
        assertEquals(app.getString(StringRes.error_invalid_phone_number), dialogMessage(screen))

        val codeScreen = screen.askForCode("9000000001")
        codeScreen.etOtp.setText("12")
        codeScreen.findViewById<View>(ViewIds.btnVerify).performClick()
        // A code shorter than six digits is flagged as an error on the field, unlike the wrong
        // code below, which comes back as a dialog.
        assertEquals(app.getString(StringRes.error_otp_six_digits), codeScreen.etOtp.error)
        val code = code("9000000001")
        // Picks a six-digit code that is sure to differ from the issued one.
        codeScreen.etOtp.setText(if (code == "000000") "111111" else "000000")
        codeScreen.findViewById<View>(ViewIds.btnVerify).performClick()
        assertEquals("Incorrect code", dialogMessage(codeScreen))
        // The wrong code left no token saved.
        assertEquals("", token())

        codeScreen.etOtp.setText(code)
        codeScreen.findViewById<View>(ViewIds.btnVerify).performClick()
        // This number already has an account, so the right code goes to the home screen and saves
        // that account's token.
        assertEquals(HomeActivity::class.java.name, nextStarted().component!!.className)
        assertEquals("tok-asha-1", token())
    }

    @Test
    fun backAsksBeforeLeavingAndOffersGoogle() {
        // Marks the credential service unavailable, so the dialog's Google option ends in an error
        // toast instead of a sign-in.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val screen = screen()
        screen.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The dialog's OTP card is hidden on this screen; the test uses only the Google button and
        // the exit control.
        assertEquals(View.GONE, dialog.findViewById<View>(ViewIds.cvDialogOTp).visibility)

        dialog.findViewById<View>(ViewIds.cvDialogGoogleButton).performClick()
        // The Google attempt reports back through the main looper, so the test waits for the
        // toast.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(StringRes.something_went_wrong), ShadowToast.getTextOfLatestToast())
        // A failed Google attempt keeps the user on the screen.
        assertFalse(screen.isFinishing)

        val cancel = dialog.findViewById<TextView>(ViewIds.tvExit)
        assertEquals(app.getString(StringRes.cancel), cancel.text.toString())
        cancel.performClick()
        // Idling lets any work posted by the cancel click run before the screen is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }
}
