/*
 * Tests the contact-support sheet as reached from the FAQ screen, against a stub backend. sheet()
 * opens the FAQ, waits for its three questions, clicks the third row and waits until the sheet
 * tagged "contact_support" has a view. One test fills every field and checks the stored request,
 * the thank-you toast and that the sheet closes. The other checks that invalid input shows field
 * errors and sends nothing.
 */
package com.valmerix.ui.fragments

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valmerix.AppTestRunner
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.FAQActivity
import com.valmerix.signin_signup.ui.open
import com.valmerix.signin_signup.ui.waitFor
import com.valmerix.stub.BackendServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class ContactSupportBottomSheetTest {
    /**
     * Each test instance starts its own stub server, which the tests query for stored support
     * requests.
     */
    private val server = BackendServer.start()
    private val app = RuntimeEnvironment.getApplication()

    /** The sheet as the FAQ's closing row opens it. */
    private fun sheet(): Pair<FAQActivity, View> {
        val faq = open<FAQActivity>(Intent(app, FAQActivity::class.java))
        waitFor { faq.questionList.size == 3 }
        // Position 2 is the last of the three rows, the one that opens the sheet.
        faq.faqContent.performItemClick(null, 2, 2)
        var sheet: ContactSupportBottomSheet? = null
        // The fragment is added asynchronously, so both its lookup and its view are polled; the
        // assignment sits inside the loop so the last poll's result is kept.
        waitFor {
            sheet = faq.supportFragmentManager.findFragmentByTag("contact_support") as ContactSupportBottomSheet?
            sheet?.view != null
        }
        return faq to sheet!!.requireView()
    }

    private fun View.field(id: Int) = findViewById<EditText>(id)

    @Test
    fun messageIsSentWithTheCountryCodeAndAnswered() {
        val (faq, view) = sheet()
        view.field(ViewIds.inputTwo).setText("Nora Field")
        view.field(ViewIds.inputOne).setText("nora.field@example.com")
        view.field(ViewIds.inputThree).setText("9876501234")
        view.field(ViewIds.inputFour).setText("I cannot open my notes")
        // The view with id errorText acts as the submit button here.
        view.findViewById<TextView>(ViewIds.errorText).performClick()

        waitFor { server.find("supportRequests", "emailId", "nora.field@example.com") != null }
        val request = JSONObject(server.find("supportRequests", "emailId", "nora.field@example.com")!!)
        // The country code is sent though no field for it was filled, so the sheet supplies it.
        assertEquals("91", request.getString("countrycode"))
        assertEquals("9876501234", request.getString("contactnumber"))
        assertEquals("I cannot open my notes", request.getString("message"))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Thanks Nora Field, our team will get back to you at nora.field@example.com", ShadowToast.getTextOfLatestToast())
        // After a successful send the sheet removes itself from the fragment manager.
        assertNull(faq.supportFragmentManager.findFragmentByTag("contact_support"))
    }

    @Test
    fun fieldsAreCheckedBeforeAnythingIsSent() {
        val (faq, view) = sheet()
        val submit = view.findViewById<TextView>(ViewIds.errorText)
        view.field(ViewIds.inputTwo).setText("Omar")
        view.field(ViewIds.inputOne).setText("omar@")
        submit.performClick()
        // An email without a domain is rejected at the email field before the other fields matter.
        assertEquals(app.getString(StringRes.error_invalid_email), view.field(ViewIds.inputOne).error.toString())
        view.field(ViewIds.inputOne).setText("omar.checked@example.com")
        view.field(ViewIds.inputThree).setText("9876501234")
        // A description of spaces only counts as empty.
        view.field(ViewIds.inputFour).setText("   ")
        submit.performClick()
        assertEquals("Please add description", view.field(ViewIds.inputFour).error.toString())
        // A failed check keeps the sheet open, and the backend never receives the request.
        assertTrue(faq.supportFragmentManager.findFragmentByTag("contact_support") != null)
        assertNull(server.find("supportRequests", "emailId", "omar.checked@example.com"))
    }
}
