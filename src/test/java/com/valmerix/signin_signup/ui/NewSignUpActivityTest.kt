/*
 * Covers the sign-up screen from a signed-out start. The tests follow the splash hand-off, the
 * form checks and an e-mail already in use. They also cover the mode where courses are picked
 * before the account is made, and Google sign-in from the button, from a received credential and
 * from the back sheet. Each test drives the real activity through its view binding and waits on
 * the main looper for screens and dialogs through the shared helpers. Outcomes are checked on both
 * sides: the records the server keeps and the token saved in the app. Settings the screen reads
 * live in the default shared preferences, filled during the splash start or written by a test
 * beforehand.
 */
package com.valmerix.signin_signup.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.AppTestRunner
import com.valmerix.DrawableRes
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.SplashScreenActivity
import com.valmerix.home.HomeActivity
import com.valmerix.constant.AppConstants
import com.valmerix.stub.BackendServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class NewSignUpActivityTest {
    private val server = BackendServer.start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are the same default preferences the app reads, so values written here are seen by the
     * screen.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    private fun screen(): NewSignUpActivity = open(Intent(app, NewSignUpActivity::class.java))

    /**
     * Fills the form through the binding. Terms default to accepted, so only the test about terms
     * passes false.
     */
    private fun NewSignUpActivity.fill(name: String, email: String, password: String, terms: Boolean = true) {
        binding.etFirstName.setText(name)
        binding.etEmail.setText(email)
        binding.etPassword.setText(password)
        binding.cbTerms.isChecked = terms
    }

    /**
     * Looks up the server's user record by e-mail; null means no account was created.
     */
    private fun user(email: String) = server.find("users", "email", email)?.let { JSONObject(it) }

    /** The splash plays its GIF (which needs real graphics) and then proceeds. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun signedOutStartSignsUpAndGoesOnToPickCourses() {
        // setup takes the splash through its lifecycle. The splash then starts the sign-up screen
        // by itself, and nextStarted collects that intent.
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val screen = open<NewSignUpActivity>(nextStarted())
        // The setting arrives later, so the test waits for it before checking the button label.
        waitFor { prefs.getString("server_key_1", null) == "rzp_test_5Vx2kQ" }
        assertEquals(app.getString(StringRes.create_account), screen.binding.btnSignUp.text.toString())

        screen.fill("Riya Sen", "riya.sen@example.com", "riya123")
        // With every field valid and terms accepted, the button has the blue background, unlike
        // the grey one shown when the terms box is clear.
        assertEquals(DrawableRes.btn_common_rounded_corner_blue_4, shadowOf(screen.binding.btnSignUp.background).createdFromResId)
        screen.binding.btnSignUp.performClick()

        val next = nextStarted()
        assertEquals(JoinNewCourseActivity::class.java.name, next.component!!.className)
        // A fresh account goes to course selection, flagged as a first-time user.
        assertTrue(next.getBooleanExtra("is_first_time", false))
        assertEquals("Riya Sen", user("riya.sen@example.com")!!.getString("name"))
        assertEquals(user("riya.sen@example.com")!!.getString("token"), token())
        // The sign-up screen finishes itself, so back cannot return to it.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun formRulesStopTheSignUpBeforeAnyRequest() {
        val screen = screen()
        // Each submit idles the main looper after the click, so any work the click posts has run
        // before the checks.
        fun submit(name: String, email: String, password: String, terms: Boolean = true) {
            screen.fill(name, email, password, terms)
            screen.binding.btnSignUp.performClick()
            ShadowLooper.idleMainLooper()
        }
        // Each case breaks one rule while the others hold, and the error lands on the field at
        // fault. The cases are an empty name, an e-mail with nothing after the at sign, an empty
        // password, five characters, and a space.
        submit("", "ann.lee@example.com", "abc123")
        assertEquals(app.getString(StringRes.error_name_field_empty), screen.binding.etFirstName.error)
        submit("Ann Lee", "ann.lee@", "abc123")
        assertEquals(app.getString(StringRes.error_invalid_email), screen.binding.etEmail.error)
        submit("Ann Lee", "ann.lee@example.com", "")
        assertEquals(app.getString(StringRes.error_password_field_empty), screen.binding.etPassword.error)
        submit("Ann Lee", "ann.lee@example.com", "abc12")
        assertEquals(app.getString(StringRes.error_password_minimum_6_characters), screen.binding.etPassword.error)
        submit("Ann Lee", "ann.lee@example.com", "abc def")
        assertEquals(app.getString(StringRes.error_password_not_contain_space), screen.binding.etPassword.error)
        submit("Ann Lee", "ann.lee@example.com", "abc123", terms = false)
        // Clearing the terms box turns the button grey and shows a dialog instead of a field
        // error.
        assertEquals(DrawableRes.btn_common_rounded_corner_grey_4, shadowOf(screen.binding.btnSignUp.background).createdFromResId)
        assertEquals("Please accept the Terms and Conditions to proceed further", dialogMessage(screen))
        // None of the attempts created an account for the address.
        assertNull(user("ann.lee@example.com"))
    }

    @Test
    fun emailInUseIsRefusedAndTheButtonComesBack() {
        val screen = screen()
        screen.fill("Asha Rao", "asha.rao@example.com", "asha123")
        screen.binding.btnSignUp.performClick()
        // The button is disabled right after the click, while the answer is still pending.
        assertFalse(screen.binding.btnSignUp.isEnabled)
        assertEquals("An account with this e-mail already exists. Please log in.", dialogMessage(screen))
        // Once the refusal is shown, the button is enabled again, so the user can retry.
        assertTrue(screen.binding.btnSignUp.isEnabled)
        assertEquals("", token())
    }

    @Test
    fun configuredToPickCoursesFirstTheAccountIsMadeOnJoining() {
        // commit writes synchronously, so the screen created next reads both settings.
        // signup_after_course_selection set to 1 puts off making the account until a course is
        // joined.
        prefs.edit().putString("server_key_1", "rzp_test_5Vx2kQ").putString("signup_after_course_selection", "1").commit()
        val screen = screen()
        assertEquals(app.getString(StringRes.continue_to_courses), screen.binding.btnSignUp.text.toString())
        screen.fill("Omar Haddad", "omar.haddad@example.com", "omar123")
        screen.binding.btnSignUp.performClick()

        val courses = open<JoinNewCourseActivity>(nextStarted())
        // The password travels in the intent to the course screen, and no account exists yet.
        assertEquals("omar123", courses.intent.getStringExtra("password"))
        assertNull(user("omar.haddad@example.com"))
        // Categories and courses appear later, so the test waits for a bound view holder before
        // clicking: first the second category, then its first course.
        waitFor { courses.rvCategories.findViewHolderForAdapterPosition(1) != null }
        courses.rvCategories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { courses.rvCourses.findViewHolderForAdapterPosition(0) != null }
        courses.rvCourses.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        courses.findViewById<View>(ViewIds.btnJoin).performClick()

        assertEquals(HomeActivity::class.java.name, nextStarted().component!!.className)
        val user = user("omar.haddad@example.com")!!
        // Joining created the account and recorded the picked course, 201, as its enrolment.
        assertEquals(201, JSONObject(server.find("enrolments", "userId", user.getString("id"))!!).getInt("courseId"))
        assertEquals(user.getString("token"), token())
    }

    @Test
    fun googleSignInWithNoCredentialProviderEndsInItsError() {
        // With no credential provider, the Google attempt fails and shows the generic error toast.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val screen = screen()
        screen.binding.cvGoogleButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(StringRes.something_went_wrong), ShadowToast.getTextOfLatestToast())
        // The google sign-in method is stored even though the attempt fails.
        assertEquals("google", prefs.getString("home_method", null))
        assertEquals("", token())
    }

    @Test
    fun chosenGoogleAccountSignsIn() {
        val screen = screen()
        val account = GoogleIdTokenCredential.Builder().setId("meera.iyer@example.com").setIdToken("id-token-meera")
            .setGivenName("Meera").setFamilyName("Iyer").build()
        // Calls the helper's callback directly, as the credential library would after the user
        // picks an account, so no credential service is needed.
        screen.googleSignInHelper.callback.onCredentialReceived(account)
        // The placeholder view becomes visible as soon as the credential is handled.
        assertEquals(View.VISIBLE, screen.binding.rlPlaceholder.visibility)

        assertEquals(JoinNewCourseActivity::class.java.name, nextStarted().component!!.className)
        // The stored name joins the given name and the family name with a space.
        assertEquals("Meera Iyer", user("meera.iyer@example.com")!!.getString("name"))
        assertEquals(user("meera.iyer@example.com")!!.getString("token"), token())
    }

    @Test
    fun backOffersGoogleSignInAndCancellingTheSheetLeaves() {
        // Sets the process-wide back-press counter before the screen opens; the test relies on
        // this value for back to show the Google sheet.
        AppConstants.signupBackPressCount = 1
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val screen = screen()
        screen.onBackPressed()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Continue starts Google sign-in, which fails without a credential service. The toast
        // marks the end of the attempt, and the screen stays open.
        sheet.findViewById<TextView>(ViewIds.tvContinue)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(screen.isFinishing)

        // A second back shows the sheet again, and cancelling the sheet is what finishes the
        // screen.
        screen.onBackPressed()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).cancel()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }
}
