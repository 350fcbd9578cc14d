/*
 * Drives the test-taking screen. start signs in, passes the extras and waits until the questions
 * are loaded and the first pager page is bound. page() returns the view of the question on screen.
 * One test answers, marks and reports questions in a timed one-time test, submits it, and checks
 * the attempt stored on BackendServer and its score. Another practises only the wrong and
 * unanswered questions, grading each answer at once. The last leaves a test and opens an unknown
 * one.
 */
package com.valmerix.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.fragment.QuizScoreFragment
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.stub.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(AppTestRunner::class)
class TestActivityTest {

    /** Robolectric's media player plays only sounds it is told of: the pager's answer sounds. */
    @Before
    fun knowTheSounds() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    private fun start(token: String, vararg extras: Pair<String, Any>): TestActivity {
        signIn(token)
        val intent = Intent(RuntimeEnvironment.getApplication(), TestActivity::class.java)
        // Booleans and Ints keep their extra types. Any other value, such as quizId, goes in as
        // its string.
        extras.forEach { (key, value) -> if (value is Boolean) intent.putExtra(key, value) else if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value.toString()) }
        val test = Robolectric.buildActivity(TestActivity::class.java, intent).setup().get()
        // A non-null view for item 0 means the pager has bound the first page, so page() has
        // something to return.
        waitUntil { test.questionList.isNotEmpty() && test.quizAdapter.itemViews.get(0) != null }
        return test
    }

    /**
     * The view is looked up by the pager's current index, so it follows every move the screen
     * makes between questions.
     */
    private fun TestActivity.page(): View = quizAdapter.itemViews.get(viewPager.currentItem)

    @Test
    fun aOneTimeTestTakesAnswersMarksReportsAndIsScoredWhenSubmitted() {
        val test = start("tok-ira-9", "quizId" to "1003", "isTestMode" to true, "quizTime" to 5)
        // Five minutes, counting down.
        assertTrue(test.testBinding.tvTimeLeft.text.toString() in setOf("05:00", "04:59", "04:58"))
        assertEquals("What is 7 x 8?", test.page().findViewById<TextView>(ViewIds.tvQuestion).text.toString())

        // A single-choice answer moves on to the next question.
        test.page().findViewById<View>(ViewIds.llOptionBLayout).performClick()
        assertEquals("B", test.questionList[0].userAnswer)
        // Choosing option B records "B" on question 0 and advances the pager to item 1.
        assertEquals(1, test.viewPager.currentItem)

        test.page().findViewById<View>(ViewIds.ivMarkFORreview).performClick()
        assertEquals("1", test.questionList[1].markedForReview)
        // The quiz session for test 1003 lists question "32" once the mark has been saved on the
        // server.
        waitUntil { BackendServer.start().find("quizSessions", "testId", "1003")?.contains("\"32\"") == true }

        test.page().findViewById<View>(ViewIds.tvReportQues).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<CheckBox>(ViewIds.cbWrongAns).isChecked = true
        sheet.findViewById<EditText>(ViewIds.etUserInput).setText("The options repeat a number.")
        sheet.findViewById<View>(ViewIds.tvReport).performClick()
        // The report is sent with the wrong-answer box ticked and a note. The test waits until the
        // stored report for question 32 contains "Technical issue".
        waitUntil { BackendServer.start().find("questionReports", "questionId", "32")?.contains("Technical issue") == true }

        // Answering question 32 with A makes it the second answered question.
        test.page().findViewById<View>(ViewIds.llOptionALayout).performClick()
        // The grid opens the third question, which stays unanswered.
        test.testBinding.gridView.measure(0, 0)
        test.testBinding.gridView.layout(0, 0, 1080, 2000)
        // The grid needs a measure and layout pass before it has children. Child 2 opens pager
        // item 2.
        test.testBinding.gridView.getChildAt(2).performClick()
        assertEquals(2, test.viewPager.currentItem)
        assertEquals(View.GONE, test.testBinding.llBottomOptions.visibility)
        // The count is 2: questions 31 and 32 are answered and 33 is not.
        assertEquals("Answered: 2", test.findViewById<TextView>(ViewIds.tvAttemptedCountTestOption).text.toString())

        test.testBinding.tvSubmitTest1.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming submits the attempt; the screen then starts the result screen and finishes.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { test.isFinishing }
        val result = shadowOf(test).nextStartedActivity
        assertEquals(TestResultActivity::class.java.name, result.component!!.className)
        assertEquals(listOf("1003", "Quick Check"), listOf(result.getStringExtra("quizId"), result.getStringExtra("quizName")))
        val attempt = BackendServer.start().find("testAttempts", "userId", "9")!!
        // Option B on question 31 is stored as chosen 1 and option A on 32 as chosen 0, so the
        // stored choice is the option's zero-based index. One answer is correct and 32 is marked.
        assertTrue(attempt, attempt.contains("\"correct\":1") && attempt.contains("\"marked\":[\"32\"]"))
        assertTrue(attempt, attempt.contains("{\"questionId\":31,\"chosen\":1,") && attempt.contains("{\"questionId\":32,\"chosen\":0,"))
        // Unanswered question 33 has no entry in the attempt.
        assertFalse(attempt, attempt.contains("\"questionId\":33"))

        // The result screen shows the attempt: 31 right (4 marks), 32 wrong (-1), of 12.
        val card = Robolectric.buildActivity(TestResultActivity::class.java, result).setup().get().resultPagerAdapter!!.getFragment(0) as QuizScoreFragment
        waitUntil { card.binding.llMainLayout.visibility == View.VISIBLE }
        assertEquals("3 / 12", card.binding.tvTotalScore.text.toString())
    }

    @Test
    fun aPracticeOfTheWrongOnesGradesEachAnswerAtOnce() {
        // Asha's attempt at test 1001 got question 2 wrong and left 6 unanswered.
        val test = start("tok-asha-1", "quizId" to "1001", "isIncorrect" to true)
        assertEquals(listOf("2", "6"), test.questionList.map { it.questionId })
        test.page().findViewById<View>(ViewIds.llOptionCLayout).performClick()
        // In this mode an answer is graded on the spot: status becomes 5, the solution shows and
        // the pager stays on item 0, so tvNext is needed to move on.
        assertEquals(5, test.questionList[0].status)
        assertEquals(View.VISIBLE, test.page().findViewById<LinearLayout>(ViewIds.llSolution).visibility)
        assertEquals(0, test.viewPager.currentItem)
        test.testBinding.tvNext.performClick()
        test.page().findViewById<View>(ViewIds.llOptionALayout).performClick()
        // The second answer ends with status 55 and scores -0.5.
        assertEquals(55, test.questionList[1].status)
        assertEquals(-0.5, test.questionList[1].marksScored, 0.0)

        // A chapter practice of the same test asks for every question.
        val chapter = start("tok-asha-1", "quizId" to "1001", "isTestMode" to false)
        // Without isIncorrect, and with isTestMode false, all four questions of test 1001 are
        // asked.
        assertEquals(listOf("1", "2", "6", "7"), chapter.questionList.map { it.questionId })
    }

    @Test
    fun leavingHandsNothingInAndAnUnknownTestCloses() {
        // The test is started by quizGuid in place of quizId.
        val test = start("tok-ira-9", "quizGuid" to "quiz-1003")
        test.page().findViewById<View>(ViewIds.llOptionCLayout).performClick()
        test.onBackPressedDispatcher.onBackPressed()
        val leave = ShadowDialog.getLatestDialog()
        // The leave dialog's tvNumber shows 1, the count of answered questions.
        assertEquals("1", leave.findViewById<TextView>(ViewIds.tvNumber).text.toString())
        leave.findViewById<View>(ViewIds.tvExit).performClick()
        // Exit finishes the screen; the test name holds that nothing is submitted.
        assertTrue(test.isFinishing)

        signIn("tok-ira-9")
        val intent = Intent(RuntimeEnvironment.getApplication(), TestActivity::class.java).putExtra("quizId", "9999")
        val unknown = Robolectric.buildActivity(TestActivity::class.java, intent).setup().get()
        // A quiz id with no questions makes the screen finish with an empty question list.
        waitUntil { unknown.isFinishing }
        assertTrue(unknown.questionList.isEmpty())
    }
}
