/*
 * Drives TestModeChooseActivity under Robolectric and checks where its start button leads. Each
 * test signs in, launches the chooser with quiz and course extras, waits for the quiz details to
 * load, clicks start, and inspects the next started intent. The chosen mode, the user's
 * subscription and whether the backend knows the quiz decide the outcome. The click can lead to
 * TestActivity in test mode, to TestActivity practising the wrong answers, or to
 * PaymentBaseActivity. An unknown quiz instead raises a removal dialog that finishes the chooser.
 * One test starts from CourseActivity, so its extras come from the course page rather than from
 * choose.
 */
package com.valmerix.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.Course.CourseActivity
import com.valmerix.Course.screenTexts
import com.valmerix.Course.tap
import com.valmerix.Course.waitFor
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.payment.ui.PaymentBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(AppTestRunner::class)
class TestModeChooseActivityTest {

    /** Opens the chooser as a repeat attempt of the course page does (Course/OneTimeAttemptResolver). */
    private fun choose(token: String, quizId: String): TestModeChooseActivity {
        // Sign-in comes first because setup() below runs the activity's lifecycle straight away
        // under whatever session exists then.
        signIn(token)
        // The guid and subCourseId are empty and secondAttempt is true, so quizId and courseId are
        // all the chooser gets to identify the test; the guid path is covered by the course-page
        // test.
        val intent = Intent(RuntimeEnvironment.getApplication(), TestModeChooseActivity::class.java)
            .putExtra("quizGuid", "").putExtra("quizId", quizId).putExtra("courseId", "901")
            .putExtra("subCourseId", "").putExtra("secondAttempt", true)
        // setup() drives create, start and resume in one call, and get() returns the live activity
        // whose binding the assertions read.
        return Robolectric.buildActivity(TestModeChooseActivity::class.java, intent).setup().get()
    }

    @Test
    fun theOneTimeModeStartsTheTestWithTheQuizTime() {
        val chooser = choose("tok-ira-9", "1003")
        // The test name is filled only once the quiz details arrive, so a non-empty name is the
        // signal that all four fields below are set.
        waitUntil { chooser.binding.tvTestName.text.isNotEmpty() }
        // The four texts are, in order, name, question count, total marks and time; "5 min"
        // matches the quizTime extra of 5 checked further down.
        assertEquals(listOf("Quick Check", "3", "12", "5 min"), listOf(chooser.binding.tvTestName, chooser.binding.tvTotalQuestions,
            chooser.binding.tvTotalMarks, chooser.binding.tvTime).map { it.text.toString() })
        // Selecting the test radio button switches away from the default mode; the next test
        // clicks start without it and gets practice.
        chooser.findViewById<TextView>(ViewIds.rbTest).performClick()
        chooser.binding.tvStartQuiz.performClick()
        // nextStartedActivity pops the recorded intent, so a second call returns a different one
        // or null once none is left.
        val started = shadowOf(chooser).nextStartedActivity
        assertEquals(TestActivity::class.java.name, started.component!!.className)
        assertEquals(listOf("1003", "5", "true"), listOf(started.getStringExtra("quizId"), started.getIntExtra("quizTime", 0).toString(),
            started.getBooleanExtra("isTestMode", false).toString()))
        // After handing off to TestActivity the chooser finishes itself.
        assertTrue(chooser.isFinishing)
    }

    @Test
    fun practiceSendsTheWrongOnesAndAnUnpaidUserGoesToThePlans() {
        // No radio button is clicked here, so the default practice mode applies and the intent
        // carries isIncorrect true and isTestMode false.
        val subscriber = choose("tok-ira-9", "1003")
        waitUntil { subscriber.binding.tvTestName.text.isNotEmpty() }
        subscriber.binding.tvStartQuiz.performClick()
        val practice = shadowOf(subscriber).nextStartedActivity
        assertTrue(practice.getBooleanExtra("isIncorrect", false) && !practice.getBooleanExtra("isTestMode", true))

        // The same quiz under a second token, whose user has no subscription, is expected to send
        // start to the plans screen with the id "qid=1003".
        val unpaid = choose("tok-dev-4", "1003")
        waitUntil { unpaid.binding.tvTestName.text.isNotEmpty() }
        unpaid.binding.tvStartQuiz.performClick()
        val plans = shadowOf(unpaid).nextStartedActivity
        assertEquals(PaymentBaseActivity::class.java.name, plans.component!!.className)
        assertEquals("qid=1003", plans.getStringExtra("id"))
    }

    /** The course page's second try at a seeded test hands the chooser its guid; practice then gives Asha her wrong ones to answer. */
    @Test
    fun practiceOfATestFromItsCoursePageStartsByTheTestsGuid() {
        // Gives every data source an empty MediaInfo, so the shadow media player does not fail if
        // the course page prepares media.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // The extra pair marks this user as subscribed, so practice is not redirected to the plans
        // screen.
        signIn("tok-asha-1", "hasSubscription" to true)
        val app = RuntimeEnvironment.getApplication()
        val course = Robolectric.buildActivity(CourseActivity::class.java, Intent(app, CourseActivity::class.java).putExtra("courseId", "101")).setup().get()
        waitFor { "Linear Equations" in course.screenTexts() }
        course.tap("Linear Equations")
        // The attempt-again button in the dialog raised by tapping the test is what starts the
        // chooser with the course page's extras.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tvAttemptAgain).performClick()
        // The chooser is started asynchronously, so the test waits until an intent is recorded
        // before popping it below.
        waitFor { shadowOf(course).peekNextStartedActivity() != null }
        val chooser = Robolectric.buildActivity(TestModeChooseActivity::class.java, shadowOf(course).nextStartedActivity).setup().get()
        waitUntil { chooser.binding.tvTestName.text.isNotEmpty() }
        chooser.binding.tvStartQuiz.performClick()
        val test = Robolectric.buildActivity(TestActivity::class.java, shadowOf(chooser).nextStartedActivity).setup().get()
        // Both the question list and the first row's view must exist before an option in that row
        // can be clicked.
        waitUntil { test.questionList.isNotEmpty() && test.quizAdapter.itemViews.get(0) != null }
        // Only questions 2 and 6 come back, the ones previously answered wrong in this test.
        assertEquals(listOf("2", "6"), test.questionList.map { it.questionId })
        test.quizAdapter.itemViews.get(0).findViewById<View>(ViewIds.llOptionCLayout).performClick()
        assertEquals(5, test.questionList[0].status)
    }

    @Test
    fun aTestTheBackendHasNotIsShownAsRemoved() {
        // Quiz id 9999 is one the backend does not have, so loading ends in a dialog instead of
        // filled fields.
        val chooser = choose("tok-ira-9", "9999")
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.tvMessage)
        assertEquals(chooser.getString(com.valmerix.R.string.test_removed), message.text.toString())
        // Tapping OK on the removal dialog is what finishes the chooser.
        ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.tvOk).performClick()
        assertTrue(chooser.isFinishing)
    }
}
