/*
 * Fills the create-course request form for a cached user and submits it. The cases check the
 * request stored by the backend, the thank-you dialog and its course card, the order in which
 * fields are validated, and a refused request. The open, waitFor, nextStarted and dialogMessage
 * helpers come from the sign-in tests' package. server.find looks a request up by email, so each
 * case uses its own email to keep its record apart.
 */
package com.valmerix.activity

import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import com.valmerix.AppTestRunner
import com.valmerix.Course.CourseActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class CreateCourseActivityTest {
    /**
     * The running backend, queried afterwards for what the form sent.
     */
    private val server = BackendServer.start()
    private val app = RuntimeEnvironment.getApplication()

    /** The form (nothing in the app opens it yet), filled in for the user of the token. */
    private fun form(token: String, email: String): CreateCourseActivity {
        // Only a token is cached; the stored userId, 10, matches this token's number.
        UserCacheManager(app).setUserData("""{"token":"$token"}""")
        val form = open<CreateCourseActivity>(Intent(app, CreateCourseActivity::class.java))
        form.etName.setText("Meera Rao")
        form.etEmail.setText(email)
        form.etPhone.setText("98765 01234")
        // The title is padded and arrives trimmed in the message as "Title: Maths".
        form.etTitle.setText(" Maths ")
        form.etMessage.setText("Hi")
        form.etQualification.setText("BSc")
        return form
    }

    private fun submit(form: CreateCourseActivity) = form.findViewById<TextView>(ViewIds.btnSubmit).performClick()

    @Test
    fun sentRequestIsThankedWithTheCourseOnCreatingCourses() {
        val form = form("tok-ira-10", "meera.rao@example.com")
        form.findViewById<TextView>(ViewIds.rbStudent).performClick()
        submit(form)

        waitFor { form.dialog?.isShowing == true }
        val request = JSONObject(server.find("courseRequests", "emailId", "meera.rao@example.com")!!)
        // The message joins the title, message, role and qualification with newlines, and the role
        // keeps a leading space.
        assertEquals("Title: Maths\nHi\n Student\nBSc", request.getString("message"))
        assertEquals("Meera Rao", request.getString("UserName"))
        assertEquals("98765 01234", request.getString("contactNumber"))
        assertEquals(10, request.getInt("userId"))
        val thanks = ShadowDialog.getLatestDialog() as AlertDialog
        val card = thanks.findViewById<TextView>(ViewIds.tvContentTitle)
        assertEquals("How to create a course on Valmerix", card.text.toString())

        (thanks.findViewById<android.view.View>(ViewIds.mCardView).parent as android.view.View).performClick()
        val course = nextStarted()
        assertEquals(CourseActivity::class.java.name, course.component!!.className)
        assertEquals("12945", course.getStringExtra("courseId"))
        assertFalse(thanks.isShowing)
        // Opening the course also dismisses the dialog and finishes the form.
        assertTrue(form.isFinishing)
    }

    @Test
    fun fieldsAreCheckedInOrderAndOnlyAWholeFormIsSent() {
        val form = form("tok-ira-10", "checked.form@example.com")
        submit(form)
        // With no role picked, a dialog appears before any field is checked.
        assertEquals("Please select whether you a student or a teacher", dialogMessage(form))

        form.findViewById<TextView>(ViewIds.rbTeacher).performClick()
        form.etName.setText(" ")
        form.etPhone.setText("12")
        submit(form)
        assertEquals("Please enter your name", form.etName.error)
        // Name and phone are both invalid, yet only the name gets an error, so checking stops at
        // the first failing field.
        assertNull(form.etPhone.error)
        form.etName.setText("Meera Rao")
        submit(form)
        // With the name fixed, the next submit reaches the phone, and "12" is rejected.
        assertEquals("Please enter a valid phone number", form.etPhone.error)
        form.etPhone.setText("9876501234")
        form.etTitle.setText("")
        submit(form)
        assertEquals("The title for the course is required", form.etTitle.error)
        // A failing field gets its error and also takes focus.
        assertTrue(form.etTitle.hasFocus())
        // None of the rejected submits reached the backend.
        assertNull(server.find("courseRequests", "emailId", "checked.form@example.com"))
    }

    @Test
    fun refusedRequestIsToldAndTheFormStays() {
        // The backend refuses this token, so a toast is shown, no dialog is created and the form
        // stays open.
        val form = form("tok-unknown-13", "refused.form@example.com")
        form.findViewById<TextView>(ViewIds.rbTeacher).performClick()
        submit(form)
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
        assertNull(form.dialog)
        assertFalse(form.isFinishing)
    }
}
