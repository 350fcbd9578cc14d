/*
 * Drives the document viewer screen under Robolectric against the backend server: reaching it from
 * a test result, showing, sharing and downloading a text, locking it for a user who has not paid,
 * and the rating sheet. Each test signs in first, because the content and its lock state depend on
 * the signed-in user. It then builds the activity and waits for the view model's content details
 * before touching any view. The details load asynchronously, so an assertion made earlier would
 * see empty views.
 */
package com.valmerix.contentLearn

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.AppTestRunner
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.TestResultActivity
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.stub.BackendServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(AppTestRunner::class)
class DocViewerActivityTest {
    /**
     * Application context, used to build intents and to read string resources for comparison.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds DocViewerActivity with the conId and contentType extras and runs it through setup. It
     * then blocks until contentDetails is non-null, so callers always get a screen whose content
     * is already bound.
     */
    private fun open(conId: Long, type: String): DocViewerActivity {
        val intent = Intent(app, DocViewerActivity::class.java).putExtra("conId", conId).putExtra("contentType", type)
        val activity = Robolectric.buildActivity(DocViewerActivity::class.java, intent).setup().get()
        waitUntil { activity.mContVModel.contentDetails.value != null }
        return activity
    }

    /**
     * Finds a view on the activity by id and returns it as a plain View, which callers cast as
     * needed.
     */
    private fun DocViewerActivity.view(id: Int) = findViewById<View>(id)

    @Test
    fun theUpNextBarOfATestResultOpensTheNotesAsAPdf() {
        signIn("tok-asha-1")
        // The result screen for quiz 1001 of course 101; its bottom bar turns visible only once
        // its up-next item is known, hence the wait before the click.
        val result = Robolectric.buildActivity(TestResultActivity::class.java, Intent(app, TestResultActivity::class.java)
            .putExtra("courseId", "101").putExtra("quizId", "1001").putExtra("quizName", "Linear Equations")).setup().get()
        waitUntil { result.binding!!.rlBottomBar.visibility == View.VISIBLE }
        result.binding!!.rlBottomBar.performClick()
        // The intent the bar started is passed unchanged to build the viewer, so the extras
        // checked below are the ones the result screen supplies, not ones written here.
        val next = shadowOf(result).nextStartedActivity

        val doc = Robolectric.buildActivity(DocViewerActivity::class.java, next).setup().get()
        waitUntil { doc.mContVModel.contentDetails.value != null }
        assertEquals("Linear equations: notes", (doc.view(ViewIds.tvContentTitle) as TextView).text.toString())
        assertEquals("Linear equations", (doc.view(ViewIds.tvDocChapter) as TextView).text.toString())
        // This content is shown in the PDF view with the web view hidden; the file cached as
        // document_5001.pdf must begin with the "%PDF" header.
        assertEquals(View.VISIBLE, doc.docBinding!!.pdfView.visibility)
        assertEquals(View.GONE, doc.docBinding!!.docWebView.visibility)
        assertTrue(File(doc.cacheDir, "document_5001.pdf").readText().startsWith("%PDF"))
    }

    @Test
    fun aBoughtCoursesTextIsShownSharedAndDownloaded() {
        signIn("tok-dev-4")
        // Content type "t" is a text, rendered as HTML in the web view; the check reads the data
        // last loaded through loadDataWithBaseURL.
        val doc = open(5003, "t")
        assertTrue(shadowOf(doc.docBinding!!.docWebView).lastLoadDataWithBaseURL.data.contains("180 degrees"))
        // The unlock popup stays hidden because this user has bought the course.
        assertEquals(View.GONE, doc.binding!!.contentUnlock!!.unlockPopup.rootLayout.visibility)

        doc.docBinding!!.shareButton.performClick()
        // The share intent is started only after the deep link is built, not at once, so the test
        // waits; the started intent is a chooser whose EXTRA_INTENT carries the text.
        waitUntil { shadowOf(doc).peekNextStartedActivity() != null }
        val share = shadowOf(doc).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Check out this document: https://valmerix.example/content/5003?ref=4", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("https://valmerix.example/content/5003?ref=4", doc.mContVModel.deepLinkCal)

        doc.getOptionsDialog().show()
        // Download writes the HTML to the app's external Downloads directory, named by the content
        // title plus .html, and toasts document_saved with that file name.
        doc.getOptionsDialog().findViewById<View>(ViewIds.tvDownloadDoc)!!.performClick()
        val saved = File(doc.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Angles and triangles.html")
        assertTrue(saved.readText().contains("180 degrees"))
        assertEquals(app.getString(StringRes.document_saved, saved.name), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPaidCoursesTextIsLockedAndItsUnlockOpensThePlansWhenOnline() {
        signIn("tok-asha-1")
        // The same content for a user who has not paid: the popup is shown, the web view is hidden
        // and the limit text reads content_locked.
        val doc = open(5003, "t")
        val popup = doc.binding!!.contentUnlock!!.unlockPopup
        assertEquals(View.VISIBLE, popup.rootLayout.visibility)
        assertEquals(View.GONE, doc.docBinding!!.docWebView.visibility)
        assertEquals(app.getString(StringRes.content_locked), doc.docBinding!!.limitBinding.limitText.text.toString())

        // Not covered: the download asks for a plan instead.
        popup.tvNotNow.performClick()
        // The popup is reused for two prompts: after Not now hides it, the download button shows
        // it again with the download_for_members message instead.
        assertEquals(View.GONE, popup.rootLayout.visibility)
        doc.docBinding!!.downloadButton.performClick()
        assertEquals(View.VISIBLE, popup.rootLayout.visibility)
        assertEquals(app.getString(StringRes.download_for_members), popup.tvUnlockMessage.text.toString())

        // Online, Unlock starts PaymentBaseActivity with courseId 102 and the source text; the
        // analytics event is logged later, hence the wait.
        popup.tvUnlock.performClick()
        val plans = shadowOf(doc).nextStartedActivity
        assertEquals(PaymentBaseActivity::class.java.name, plans.component!!.className)
        assertEquals(listOf("102", "Content Page Unlock option"), listOf("courseId", "source").map { plans.getStringExtra(it) })
        waitUntil { doc.mContVModel.firebaseAnalytics.loggedEvents.any { it.name == "DocScr_unlock_click" } }

        // With no active network, the same click starts nothing and toasts no_internet_connection
        // instead.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        popup.tvUnlock.performClick()
        assertNull(shadowOf(doc).nextStartedActivity)
        assertEquals(app.getString(StringRes.no_internet_connection), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theRatingSheetSendsTheRatingAndAPoorOneAsksForWrittenFeedback() {
        signIn("tok-farah-6")
        val doc = open(5005, "t")
        doc.findViewById<View>(ViewIds.otherOption).findViewById<View>(ViewIds.tvRate).performClick()
        var sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Submitting Average closes the sheet, raises rating_count to 1 and stores rating 2 for
        // conId 5005 on the server, so Average maps to 2.
        sheet.findViewById<RadioButton>(ViewIds.rbAverage)!!.isChecked = true
        sheet.findViewById<View>(ViewIds.tvSubmit)!!.performClick()
        assertTrue(!sheet.isShowing)
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(doc).getInt("rating_count", 0))
        waitUntil { BackendServer.start().find("contentRatings", "conId", "5005") != null }
        assertEquals(2, JSONObject(BackendServer.start().find("contentRatings", "conId", "5005")!!).getInt("rating"))

        doc.findViewById<View>(ViewIds.otherOption).findViewById<View>(ViewIds.tvRate).performClick()
        sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Merely checking Poor, with no submit, brings up a written feedback sheet, which is now
        // the latest dialog.
        sheet.findViewById<RadioButton>(ViewIds.rbPoor)!!.isChecked = true
        val input = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val text = input.findViewById<EditText>(ViewIds.etUserFeedback)!!
        // The spaced short text is refused with please_give_feedback; the longer sentence is
        // accepted and stored by the server under feedback.
        text.setText(" too short ")
        input.findViewById<View>(ViewIds.tvFeedbackShare)!!.performClick()
        assertEquals(app.getString(StringRes.please_give_feedback), ShadowToast.getTextOfLatestToast())
        text.setText("The second page is blurred")
        input.findViewById<View>(ViewIds.tvFeedbackShare)!!.performClick()
        waitUntil { BackendServer.start().find("feedback", "feedback", "The second page is blurred") != null }
        // Cancel closes the feedback sheet after the feedback has been sent.
        input.findViewById<View>(ViewIds.tvFeedbackCancel)!!.performClick()
        assertTrue(!input.isShowing)
    }
}
