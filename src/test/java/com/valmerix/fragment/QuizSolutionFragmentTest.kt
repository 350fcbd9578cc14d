/*
 * Drives the quiz solutions screen under Robolectric against the stub backend, checking the rows,
 * counts and started activities that taps on filters, rows and sheets produce. Two tests share
 * openSolutions, which hosts the fragment for quiz 1001 of course 101. The third test reaches the
 * fragment through the result activity's pager instead. Order inside each test matters: every
 * filter click replaces the shown rows, and later assertions read whatever list the last click
 * left.
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.preference.PreferenceManager
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.activity.TestActivity
import com.valmerix.activity.TestResultActivity
import com.valmerix.stub.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class QuizSolutionFragmentTest {

    /**
     * Signs in before the fragment is built, so its requests carry the token. The quiz and course
     * ids go in as arguments. The pair from open is returned only once allQuestions is filled, so
     * callers never read an empty list.
     */
    private fun openSolutions(): Pair<TabHost, QuizSolutionFragment> {
        signIn("tok-asha-1")
        val fragment = QuizSolutionFragment().apply { arguments = Bundle().apply { putString("quizId", "1001"); putString("courseId", "101") } }
        val opened = open(fragment)
        waitUntil { fragment.allQuestions.isNotEmpty() }
        return opened
    }

    @Test
    fun theFiltersCountAndListTheAttemptsResults() {
        val (_, tab) = openSolutions()
        // The counts add up to the four questions of quiz 1001: 2 correct plus 1 incorrect plus 1
        // unattempted.
        assertEquals(listOf("All (4)", "Correct (2)", "Incorrect (1)", "Unattempted (1)"),
            listOf(tab.binding.rbAll, tab.binding.rbCorrect, tab.binding.rbIncorrect, tab.binding.rbUnattempted).map { it.text.toString() })
        // Row 0 is the "practise your incorrect answers" entry; the questions follow in their order.
        assertEquals(listOf(0, 1, 2, 3, 4), tab.questions.map { it.questionNumber })
        tab.binding.rbIncorrect.performClick()
        // A row without a questionId falls back to its question text, so the practise entry shows
        // as practice_incorrect_layout, followed by the one incorrect question, id 2.
        assertEquals(listOf("practice_incorrect_layout", "2"), tab.questions.map { it.questionId ?: it.question })
        tab.binding.rbUnattempted.performClick()
        // Read at index 1, past row 0, which this filter keeps as well.
        assertEquals("6", tab.questions[1].questionId)
        tab.binding.rbAll.performClick()
        // Expanding only after going back to All; the expanded list then shows and its adapter
        // holds 3 items.
        tab.binding.cvExpand.performClick()
        assertEquals(View.VISIBLE, tab.binding.elvSolutionsExpanded.visibility)
        assertEquals(3, tab.expandedAdapter!!.itemCount)
    }

    @Test
    fun fullMarksDropThePractiseRowOfTheSolutions() {
        signIn("tok-asha-1")
        val intent = Intent(RuntimeEnvironment.getApplication(), TestResultActivity::class.java)
            .putExtra("quizId", "2001").putExtra("courseId", "201").putExtra("quizName", "Series")
        // setup() takes the activity through resume, so the pager and its fragments exist before
        // getFragment(1) is read.
        val result = Robolectric.buildActivity(TestResultActivity::class.java, intent).setup().get()
        val solutions = result.resultPagerAdapter!!.getFragment(1) as QuizSolutionFragment
        // The flag is keyed by the quiz id, so quiz 2001 sets isFullMarks2001. Row 0 is checked
        // only once both the flag and the questions have arrived.
        waitUntil { PreferenceManager.getDefaultSharedPreferences(result).getBoolean("isFullMarks2001", false) && solutions.allQuestions.isNotEmpty() }
        // With full marks, row 0 is expected to have view type 1 rather than being the practise
        // row.
        assertEquals(1, solutions.solutionAdapter!!.getItemViewType(0))
    }

    @Test
    fun aQuestionsSheetMarksItForReviewAndTheFirstRowPractisesTheWrongOnes() {
        val (host, tab) = openSolutions()
        // Measured and laid out by hand at 1080 by 10000, so the rows exist as children; before a
        // layout pass, getChildAt has nothing to return.
        tab.binding.elvSolutions.measure(0, 0)
        tab.binding.elvSolutions.layout(0, 0, 1080, 10_000)
        // Child 1 is the first question, since child 0 is the practise entry.
        tab.binding.elvSolutions.getChildAt(1).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<ImageView>(ViewIds.ivMarkForReview).performClick()
        // The row shows the mark as "1" right away, before the backend answers.
        assertEquals("1", tab.questions[1].markedForReview)
        // The stub backend's attempt record for test 1001 must list the newly marked 1 after 2, so
        // the mark is saved next to the one already there.
        waitUntil { BackendServer.start().find("testAttempts", "testId", "1001")!!.contains("\"marked\":[\"2\",\"1\"]") }

        // The tvAttempt found in the list belongs to the practise row; its tap starts TestActivity
        // with isIncorrect set.
        tab.binding.elvSolutions.findViewById<View>(ViewIds.tvAttempt).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(TestActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("isIncorrect", false))
    }
}
