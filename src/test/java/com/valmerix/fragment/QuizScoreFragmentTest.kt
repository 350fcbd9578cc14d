/*
 * Tests QuizScoreFragment, the Scorecard tab at index 0 of TestResultActivity's pager. scorecard
 * signs a user in and starts the result screen with the extras a finished test passes; the tests
 * then wait until the main layout or the placeholder shows the answer. Three seeded attempts at
 * test 1801, by Kavya, Lata and Manu, back the rank, percentile and average figures. Tests 1802
 * and 1803 cover results that are not declared, still pending, or not found. Through
 * TestResultHandler.onError, the retry counter and whether the fragment is still attached decide
 * if a failure asks again, offers retry, or shows the no-internet layout.
 */
package com.valmerix.fragment

import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.Course.SubCourseActivity
import com.valmerix.activity.TestActivity
import com.valmerix.activity.TestInstructionsActivity
import com.valmerix.activity.TestResultActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.ui.fragments.BaseFragActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class QuizScoreFragmentTest {
    /**
     * Used to build the result intent and to read the default shared preferences that the
     * scorecard writes.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The result screen of the user's attempt, opened as a finished test opens it; its Scorecard tab. */
    private fun scorecard(token: String, quizId: String): Pair<TestResultActivity, QuizScoreFragment> {
        signIn(token)
        val intent = Intent(app, TestResultActivity::class.java).putExtra("quizId", quizId).putExtra("quizName", "Mock").putExtra("courseId", "1800")
        val result = Robolectric.buildActivity(TestResultActivity::class.java, intent).setup().get()
        // The pager adapter is read right after setup, so the fragment exists before its result
        // arrives.
        return result to result.resultPagerAdapter!!.getFragment(0) as QuizScoreFragment
    }

    private fun QuizScoreFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun QuizScoreFragment.shown(): Boolean = binding.llMainLayout.visibility == View.VISIBLE

    @Test
    fun theResultRanksTheAttemptAmongAllAttemptsAndSplitsItBySection() {
        // Kavya: 1801 and 1803 right, 1802 wrong (2 marks, -0.5); Lata scored 8, Manu 1.5.
        val (_, card) = scorecard("tok-kavya-181", "1801")
        waitUntil { card.shown() }
        // With scores of Kavya 3.5, Lata 8 and Manu 1.5, Kavya ranks 2 of 3. She and Manu are 2 of
        // the 3 attempts, giving 66.67, and Lata alone, 1 of 3, is ahead, giving 33.33%.
        assertEquals(listOf("3.5 / 8", "2/3", "66.67", "33.33% of all students are ahead of you"),
            listOf(ViewIds.tvTotalScore, ViewIds.tvRank, ViewIds.tvPercentile, ViewIds.tvAveragePercentile).map { card.text(it) })
        // 43.75% against the attempts' mean of 54.17%; 2 m against a mean of 1 m 46.67 s.
        assertEquals("Your percentage is 10.42% less than the average.", card.text(ViewIds.tvAveragePercentage))
        // 120 s minus 106.67 s is 13.33 s, which is shown as whole seconds, 13s.
        assertEquals("Time taken by you is 13s greater than the average time taken", card.text(ViewIds.tvAverageTimeTaken))
        assertEquals(View.GONE, card.binding.placeholder.root.visibility)

        val sections = card.binding.rvSections
        sections.measure(0, 0)
        // A fixed 2000 by 2000 layout turns the section rows into children that can be read.
        sections.layout(0, 0, 2000, 2000)
        val rows = (0 until sections.childCount).map { sections.getChildAt(it) }
        // Rows come out weakest first, and each section is tagged against the others: Equations is
        // the weakest, Graphs the strongest.
        assertEquals(listOf("Equations" to "Weakest", "Graphs" to "Strongest"), rows.map {
            it.findViewById<TextView>(ViewIds.testName).text.toString() to it.findViewById<TextView>(ViewIds.strongestTag).text.toString()
        })
        // The section score uses the same "scored / max" form as the total.
        assertEquals("1.5 / 4", rows[0].findViewById<TextView>(ViewIds.tvSectionScore).text.toString())
    }

    @Test
    fun theButtonsOpenTheSolutionsARetakeThePracticeOfTheWrongOnesAndTheAnalysis() {
        val (result, card) = scorecard("tok-kavya-181", "1801")
        waitUntil { card.shown() }
        card.binding.tvViewSolution.performClick()
        // View solution switches the result pager to page 1 instead of starting an activity.
        assertEquals(1, result.binding!!.viewPager.currentItem)
        card.binding.llAttemptAgain.performClick()
        assertEquals("com.valmerix.activity.TestModeChooseActivity", shadowOf(result).nextStartedActivity.component!!.className)
        card.binding.cvIncorrectQuestionsTest.performClick()
        val practice = shadowOf(result).nextStartedActivity
        assertEquals(TestActivity::class.java.name, practice.component!!.className)
        // The practice of the wrong answers reuses TestActivity, marked by the isIncorrect extra.
        assertTrue(practice.getBooleanExtra("isIncorrect", false))
        card.binding.cvAnalysis.performClick()
        assertEquals(BaseFragActivity::class.java.name, shadowOf(result).nextStartedActivity.component!!.className)
    }

    @Test
    fun theImproveCardOpensTheTestsCourseAndHidesWithoutOne() {
        val (result, card) = scorecard("tok-kavya-181", "1801")
        waitUntil { card.shown() }
        card.binding.improveLayout.cardImprove.performClick()
        val course = shadowOf(result).nextStartedActivity
        assertEquals(SubCourseActivity::class.java.name, course.component!!.className)
        // The course id from the result intent is forwarded unchanged.
        assertEquals("1800", course.getStringExtra("courseId"))

        // "-1" counts as no course, and without a base course the card goes away.
        card.courseId = "-1"
        card.baseCourseId = ""
        // The card is hidden by this click, when no usable course is left to open.
        card.binding.improveLayout.cardImprove.performClick()
        assertEquals(View.GONE, card.binding.improveLayout.cardImprove.visibility)
    }

    @Test
    fun fullMarksHideTheRetakeAndAreRemembered() {
        val (_, card) = scorecard("tok-lata-182", "1801")
        waitUntil { card.shown() }
        assertEquals("8 / 8", card.text(ViewIds.tvTotalScore))
        // Scoring 8 of 8 sets isFullMarks, which hides the retake button and stores a flag keyed
        // by the quiz id, here isFullMarks1801.
        assertTrue(card.isFullMarks)
        assertEquals(View.GONE, card.binding.llAttemptAgain.visibility)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isFullMarks1801", false))
        // The feedback title includes the signed-in user's name, Lata.
        assertEquals("Brilliant attempt, Lata", card.text(ViewIds.tvFeedbackTitle))
    }

    @Test
    fun aResultNotDeclaredYetSaysWhenItWillBeOut() {
        // Kavya's result for 1802 is not declared yet: the placeholder carries the time and date
        // from the answer, and the main layout stays hidden.
        val (_, card) = scorecard("tok-kavya-181", "1802")
        waitUntil { card.binding.placeholder.tvPlaceholder.text.contains("Result will be out") }
        assertTrue(card.binding.placeholder.tvPlaceholder.text.contains("Result will be out at 6 PM on 2099-12-31"))
        assertEquals(View.GONE, card.binding.llMainLayout.visibility)
    }

    @Test
    fun aResultStillPendingWhenPolledAgainOpensTheTestsInstructionsWithItsLinkForTheCalendar() {
        // Test 1803's result is being calculated: the second poll gives up on the scorecard.
        val (result, _) = scorecard("tok-kavya-181", "1803")
        // The result screen closes itself after the second poll and starts the instructions screen
        // for the same test, so the test waits for isFinishing.
        waitUntil { result.isFinishing }
        val next = shadowOf(result).nextStartedActivity
        assertEquals(TestInstructionsActivity::class.java.name, next.component!!.className)
        val instructions = Robolectric.buildActivity(TestInstructionsActivity::class.java, next).setup().get()
        val link = "https://valmerix.example/test/1803?ref=181"
        // The title and share link arrive asynchronously, so both are awaited before the details
        // line is checked.
        waitUntil { instructions.title == "Olympiad Qualifier" && instructions.helper.text.toString() == link }
        assertEquals("2 questions · 20 minutes · 2 marks", instructions.findViewById<TextView>(ViewIds.tvDetails).text.toString())

        instructions.findViewById<TextView>(ViewIds.tvAddToCalendar).performClick()
        // The calendar intent is not started at once on the click, so the test polls for it
        // instead of reading it right away.
        waitUntil { shadowOf(instructions).peekNextStartedActivity() != null }
        val calendar = shadowOf(instructions).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.data)
        assertEquals("Olympiad Qualifier", calendar.getStringExtra(CalendarContract.Events.TITLE))
        // The event description carries the same link that the helper text shows.
        assertEquals(link, calendar.getStringExtra(CalendarContract.Events.DESCRIPTION))
    }

    @Test
    fun aResultRefusedIsAskedForOnceMoreThenTheErrorShowsWithoutRetry() {
        // Manu has not taken test 1802: the backend answers 404 each time.
        val (_, card) = scorecard("tok-manu-183", "1802")
        waitUntil { card.binding.placeholder.tvPlaceholder.text.contains("not found") }
        // The first 404 leads to one more request. After the second, retryCount stands at 2 and
        // the error is final.
        assertEquals(2, card.retryCount)
        // The message joins a fixed prefix with the backend's error text.
        assertEquals("Please check your internet connection It was not found.", card.binding.placeholder.tvPlaceholder.text.toString())
        // No retry button is offered when the answer is not found.
        assertEquals(View.GONE, card.binding.placeholder.cvRetry.visibility)
        assertEquals(View.GONE, card.binding.llMainLayout.visibility)
    }

    @Test
    fun aFailureThatMayPassOffersRetryAndADetachedScorecardShowsTheErrorLayout() {
        val (result, card) = scorecard("tok-kavya-181", "1801")
        waitUntil { card.shown() }
        // With retryCount already at 2, a code 0 error is not requested again: onError shows the
        // retry button and leaves the count unchanged.
        card.retryCount = 2
        // Hiding the button first proves that onError itself makes it visible.
        card.binding.placeholder.cvRetry.visibility = View.GONE
        TestResultHandler(card, result, "", null).onError(APIError(0, "timeout"))
        assertEquals(View.VISIBLE, card.binding.placeholder.cvRetry.visibility)
        assertEquals(2, card.retryCount)

        // A scorecard no longer on screen is not reloaded: the error layout shows at once.
        result.supportFragmentManager.beginTransaction().remove(card).commitNow()
        card.retryCount = 0
        TestResultHandler(card, result, "", null).onError(APIError(500, "down"))
        assertEquals(0, card.retryCount)
        assertEquals(View.VISIBLE, card.binding.placeholder.llNoInternet.visibility)
        assertEquals(View.VISIBLE, card.binding.placeholder.cvRetry.visibility)
    }
}
