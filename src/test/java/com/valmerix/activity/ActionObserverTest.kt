/*
 * Tests push a single value through an RxJava Observable into ActionObserver and check what it
 * does with it. The kind number is the second constructor argument, and a fragment, Bundle or view
 * model is the first. With kind 1, a LevelDetails fills the points bottom sheet shown over an
 * AnalysisFragment and stores counts in the fragment's statsPreferences. With kind 0, a Retrofit
 * Response is written into a Bundle, and with kind 2 the value is posted to MyActivityViewModel's
 * responseLiveData. Observable.just without a scheduler emits during subscribe, so each check can
 * follow the subscribe call directly.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.datamodels.LevelDetails
import com.valmerix.fragment.AnalysisFragment
import com.valmerix.fragment.open
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.viewmodels.MyActivityViewModel
import io.reactivex.rxjava3.core.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Response

@RunWith(AppTestRunner::class)
class ActionObserverTest {

    @Test
    fun levelDetailsAreShownInThePointsSheetOverTheAnalysis() {
        val (host, fragment) = open(AnalysisFragment())
        // The share amount comes from this preference and reappears in the "Earn a ₹50" line.
        PreferenceManager.getDefaultSharedPreferences(host).edit().putString("converted_earn_emoney", "₹50").commit()
        val details = LevelDetails().apply {
            // upvotesRequired 0 is the case that hides the upvotes row and shows +0 even though
            // upvotePoints is 3.
            upvotesRequired = 0; upvotePoints = 3; correctAnswerPoints = 2; learningMinutes = 45
            correctAnswers = 12; content = 7; test = 4; totalPoints = 230
        }
        Observable.just<Any>(details).subscribe(ActionObserver(fragment, 1))

        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        fun text(id: Int) = sheet.findViewById<TextView>(id)!!.text.toString()
        // 45 learning minutes show as +4 and correctAnswerPoints 2 as +2, while the level total is
        // shown as given.
        assertEquals(listOf("STUDYVERSE200", "Earn a ₹50", "+0", "For 0 upvotes", "+2", "+4", "For 45 learning minutes", "For 12 correct answers", "230"),
            listOf(ViewIds.tvCouponValue, ViewIds.tvLearnEarnValue, ViewIds.tvUpvoteValue, ViewIds.tvUpvote, ViewIds.tvCorrectAnswerValue,
                ViewIds.tvValue, ViewIds.tvName, ViewIds.tvCorrectAnswer, ViewIds.tvMyLearningLevelValue).map(::text))
        assertEquals(View.GONE, sheet.findViewById<View>(ViewIds.rlUpvotes)!!.visibility)
        // With bonusPoints unset, the bonus text stays empty.
        assertEquals("", text(ViewIds.tvJoiningBonusValue))
        // The observer saves the content, test and correct answer counts into the fragment's
        // statsPreferences; the default -1 makes a missing key fail.
        assertEquals(listOf(7, 4, 12), listOf("content", "test", "correct_answers").map { fragment.statsPreferences.getInt(it, -1) })

        sheet.findViewById<View>(ViewIds.rlCouponCode)!!.performClick()
        // The coupon row starts the payment screen.
        assertEquals(PaymentBaseActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        sheet.findViewById<View>(ViewIds.rlLearnShare)!!.performClick()
        // The share row starts a chooser, and the send intent inside it carries the invite text.
        val share = shadowOf(host).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("I learn for my exams on Valmerix. Learn with me!", share.getStringExtra(Intent.EXTRA_TEXT))

        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(ViewIds.ivClose)!!.performClick()
        // The close icon dismisses the sheet.
        assertFalse(sheet.isShowing)
    }

    @Test
    fun upvotesAndBonusAreShownWhenTheLevelHasThem() {
        val (_, fragment) = open(AnalysisFragment())
        // With 5 upvotes required, the upvotes row shows +3 for every 5 upvotes, the bonus shows
        // +100, and 9 learning minutes show +0.
        val details = LevelDetails().apply { upvotesRequired = 5; upvotePoints = 3; bonusPoints = 100; learningMinutes = 9 }
        Observable.just<Any>(details).subscribe(ActionObserver(fragment, 1))
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals(View.VISIBLE, sheet.findViewById<View>(ViewIds.rlUpvotes)!!.visibility)
        assertEquals(listOf("+3", "For every 5 upvotes", "+100", "+0"),
            listOf(ViewIds.tvUpvoteValue, ViewIds.tvUpvote, ViewIds.tvJoiningBonusValue, ViewIds.tvValue)
                .map { sheet.findViewById<TextView>(it)!!.text.toString() })
    }

    @Test
    fun aResponseIsRecordedWithItsErrorOrStatus() {
        val json = "application/json".toMediaType()
        // Each call records into a fresh Bundle with kind 0, so the keys of one response do not
        // leak into the next check.
        fun record(response: Response<*>) = Bundle().also { Observable.just<Any>(response).subscribe(ActionObserver(it, 0)) }

        val refused = record(Response.error<Any>(401, """{"message":"Invalid token"}""".toResponseBody(json)))
        // A 401 whose body is JSON with a message stores that message as error and the status code
        // as the String "401", besides the api value.
        assertEquals(listOf("updatebackend_success", "Invalid token", "401"), listOf("api", "error", "code").map(refused::getString))
        val unreadable = record(Response.error<Any>(502, "Bad gateway".toResponseBody(json)))
        // A body that is not JSON leaves only the api key, with neither error nor code.
        assertEquals(setOf("api"), unreadable.keySet())
        val answered = record(Response.success("{}"))
        // A success adds status instead of error and code.
        assertEquals(setOf("api", "status"), answered.keySet())
    }

    @Test
    fun otherKindsPostTheAnswerToTheActivityViewModel() {
        val viewModel = MyActivityViewModel()
        val answer = CommonResponse()
        Observable.just<Any>(answer).subscribe(ActionObserver(viewModel, 2))
        // assertSame checks that the same response object is posted, not an equal one.
        assertSame(answer, viewModel.responseLiveData.value)
    }
}
