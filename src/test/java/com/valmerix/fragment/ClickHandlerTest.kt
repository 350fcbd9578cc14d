/*
 * Exercises ClickHandler through its constructors, one per kind of click: kind 0 for a test in a
 * bottom sheet, kind 1 for the app update popup, kind 2 for the special offer. Each test builds
 * the handler directly, calls onClick with a throwaway View and reads the started intent from the
 * Robolectric shadow. The first test then follows that intent into TestResultActivity to check its
 * scorecard, share text, solution page and up-next bar.
 */
package com.valmerix.fragment

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.valmerix.AppTestRunner
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.DownloadApkActivity
import com.valmerix.activity.TestResultActivity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.AppUpdateData
import com.valmerix.datamodels.Test
import com.valmerix.payment.ui.PaymentBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test as JTest
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class ClickHandlerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Parses test JSON with Gson; fields absent from the JSON keep their defaults, which the
     * missing-name case relies on.
     */
    private fun test(json: String) = Gson().fromJson(json, Test::class.java)

    /**
     * Reads the text of a view inside the first result page, a QuizScoreFragment, so scorecard
     * values can be compared as strings.
     */
    private fun TestResultActivity.scorecard(id: Int) =
        (resultPagerAdapter!!.getFragment(0) as QuizScoreFragment).requireView().findViewById<TextView>(id).text.toString()

    @JTest
    fun aTestOfTheSheetOpensItsResultWithTheScorecardAndTheItemUpNext() {
        signIn("tok-asha-1")
        val (host, tab) = open(MyActivityFragment())
        val sheet = BottomSheetDialog(host).apply { show() }
        // Kind 0 with a test carrying id, course and name; the click closes the sheet and starts
        // the result screen for that quiz.
        ClickHandler(sheet, tab, test("""{"testId":"1001","courseId":"101","quizName":"Linear Equations"}"""), 0).onClick(View(host))
        assertFalse(sheet.isShowing)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(TestResultActivity::class.java.name, intent.component!!.className)
        assertEquals("1001", intent.getStringExtra("quizId"))

        val result = Robolectric.buildActivity(TestResultActivity::class.java, intent).setup().get()
        assertEquals("Result: Linear Equations", result.binding!!.tvTitle.text.toString())
        // Waits for both the score text and the bottom bar, since the result and the up-next item
        // arrive separately.
        waitUntil { result.scorecard(ViewIds.tvTotalScore).isNotEmpty() && result.binding!!.rlBottomBar.visibility == View.VISIBLE }
        // 1 and 7 right (2 marks each), 2 wrong (-0.5), 6 not answered: the only attempt at the test.
        assertEquals("3.5 / 8", result.scorecard(ViewIds.tvTotalScore))
        // Counts are zero-padded to two digits; accuracy is 2 right of 3 answered, 66.67%; rank
        // 1/1 and percentile 100 follow from the only attempt.
        assertEquals(listOf("02", "01", "01", "66.67%", "2m 30s", "1/1", "100"), listOf(ViewIds.tvCorrectPercentage, ViewIds.tvIncorrectPercentage,
            ViewIds.tvUnattemptedPercentage, ViewIds.tvAccuracy, ViewIds.tvTimeTaken, ViewIds.tvRank, ViewIds.tvPercentile).map { result.scorecard(it) })

        result.binding!!.ivShare.performClick()
        waitUntil { shadowOf(result).peekNextStartedActivity() != null }
        val share = shadowOf(result).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Check out this test: https://valmerix.example/test/1001?ref=1", share.getStringExtra(Intent.EXTRA_TEXT))

        (result.resultPagerAdapter!!.getFragment(0) as QuizScoreFragment).requireView().findViewById<View>(ViewIds.tvViewSolution).performClick()
        assertEquals(1, result.binding!!.viewPager.currentItem)
        assertEquals(View.GONE, result.binding!!.rlBottomBar.visibility)
        result.binding!!.viewPager.currentItem = 0
        assertEquals("Linear equations: notes", result.binding!!.tvTitleItem.text.toString())
        result.binding!!.rlBottomBar.performClick()
        val next = shadowOf(result).nextStartedActivity
        assertEquals(DocViewerActivity::class.java.name, next.component!!.className)
        assertEquals(5001L, next.getLongExtra("conId", 0))
    }

    @JTest
    fun aTestWithoutItsNameOpensNothing() {
        signIn("tok-asha-1")
        val (host, tab) = open(MyActivityFragment())
        // A test with no courseId or quizName starts nothing and toasts something_went_wrong.
        ClickHandler(BottomSheetDialog(host), tab, test("""{"testId":"1001"}"""), 0).onClick(View(host))
        assertNull(shadowOf(host).nextStartedActivity)
        assertEquals(app.getString(StringRes.something_went_wrong), ShadowToast.getTextOfLatestToast())
    }

    @JTest
    fun theUpdatePopupDownloadsAnApkThatIsNotInTheStore() {
        val activity = Robolectric.buildActivity(TabHost::class.java).setup().get()
        val analytics = FirebaseAnalytics.getInstance(activity)
        // Kind 1 with an update link and an apk link starts DownloadApkActivity with the apk link,
        // finishes the host and logs App_update_popup_click.
        ClickHandler(analytics, AppUpdateData("https://valmerix.example/update", "https://valmerix.example/app.apk"), activity, 1).onClick(View(activity))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DownloadApkActivity::class.java.name, intent.component!!.className)
        assertEquals("https://valmerix.example/app.apk", intent.getStringExtra("url"))
        assertTrue(activity.isFinishing)
        assertEquals("App_update_popup_click", analytics.loggedEvents.last().name)
    }

    @JTest
    fun theSpecialOfferOpensThePaymentScreenWithTheUsersCategory() {
        val activity: Activity = Robolectric.buildActivity(TabHost::class.java).setup().get()
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        prefs.edit().putString("catId", "1").putString("catName", "Mathematics").commit()
        // The constructor takes the offer Bundle wrapped in a Kotlin ObjectRef, so the test builds
        // that holder itself.
        val offer = kotlin.jvm.internal.Ref.ObjectRef<Bundle>().apply { element = Bundle().apply { putString("offer", "OFFER50") } }
        // Kind 2 passes the offer code, the catId kept in preferences and a fixed source text to
        // PaymentBaseActivity.
        ClickHandler(activity, offer, prefs, 2).onClick(View(activity))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentBaseActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf("OFFER50", "1", "special offer popup"),
            listOf("offer", "catId", "source").map { intent.getStringExtra(it) })

        // Offline, the payment screen is not opened.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        ClickHandler(activity, offer, prefs, 2).onClick(View(activity))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(app.getString(StringRes.no_internet_connection), ShadowToast.getTextOfLatestToast())
    }
}
