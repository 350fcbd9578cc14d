/*
 * Drives the e-mail login screen and its forgot-password screen end to end, reaching them as a
 * user would, from the sign-up screen's links. Each step clicks a view, then waits on the main
 * looper through nextStarted, open and dialogMessage for the next started activity or the message
 * dialog. The saved login token shows whether a login went through.
 */
package com.valmerix.signin_signup.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class LoginActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The way there: sign-up, then "Log In". */
    private fun screen(): LoginActivity {
        // The click only records the started intent; nothing opens until nextStarted collects the
        // intent and open builds the activity.
        open<NewSignUpActivity>(Intent(app, NewSignUpActivity::class.java)).findViewById<View>(ViewIds.tvLogin).performClick()
        return open(nextStarted())
    }

    @Test
    fun wrongPasswordIsRefusedAndTheRightOneGoesHome() {
        val screen = screen()
        screen.etEmail.setText("dev.mehta@example.com")
        screen.etPassword.setText("secret13")
        screen.findViewById<View>(ViewIds.btnLogin).performClick()
        assertEquals("Wrong e-mail or password", dialogMessage(screen))
        // An empty token shows that the refused attempt saved nothing.
        assertEquals("", token())

        screen.etPassword.setText("secret12")
        screen.findViewById<View>(ViewIds.btnLogin).performClick()
        val next = nextStarted()
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK clears the task, so back cannot return to the sign-in screens
        // after a login.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // After a successful login, the token the server returned for the account is the one
        // saved.
        assertEquals("tok-dev-4", token())
    }

    @Test
    fun resetLinkGoesOnlyToAKnownEmail() {
        screen().findViewById<View>(ViewIds.tvForgotPassword).performClick()
        val forgot = open<ForgotPasswordActivity>(nextStarted())
        forgot.etEmail.setText("nobody@example.com")
        forgot.findViewById<View>(ViewIds.btnSubmit).performClick()
        assertEquals("No account uses this e-mail", dialogMessage(forgot))

        // The error dialog is dismissed with its OK button so that the lookup by CommonDialog.TAG
        // finds the next dialog rather than this one.
        forgot.supportFragmentManager.findFragmentByTag(com.valmerix.commondialog.CommonDialog.TAG)!!
            .requireView().findViewById<TextView>(ViewIds.tvOk).performClick()
        forgot.etEmail.setText("chen.li@example.com")
        forgot.findViewById<View>(ViewIds.btnSubmit).performClick()
        // The reset answer arrives later on the looper, so the test waits for the confirmation
        // text instead of reading whichever dialog appears first.
        waitFor { dialogMessage(forgot) == "We have sent a link to reset your password to chen.li@example.com" }
        // The screen stays open while the confirmation shows; only pressing OK finishes it.
        assertFalse(forgot.isFinishing)
        forgot.supportFragmentManager.findFragmentByTag(com.valmerix.commondialog.CommonDialog.TAG)!!
            .requireView().findViewById<TextView>(ViewIds.tvOk).performClick()
        assertTrue(forgot.isFinishing)
    }
}
