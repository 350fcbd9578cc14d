/*
 * Tests MarkedForReviewActivity, which lists questions marked for review across tests and starts a
 * practice run of them. One test reaches it from the second tab of RecommendedTestActivity and
 * checks that TestActivity receives the marked questions in list order. Another opens the
 * saved-list mode, where a bottom-sheet picker limits the list to one test. A user without marked
 * questions gets the empty state. Every test registers a media info provider first, because the
 * practice plays sounds.
 */
package com.valmerix.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.fragment.rowTexts
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(AppTestRunner::class)
class MarkedForReviewActivityTest {

    /** The practice's answer sounds, which Robolectric's media player plays only when told of them. */
    @Before
    fun knowTheSounds() {
        // Answers every data source with a default MediaInfo, so the shadow player accepts each
        // sound the practice loads.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    /**
     * The isFromSavedList extra is added only when asked for, so the default opens the plain
     * marked list.
     */
    private fun open(token: String, savedList: Boolean = false): MarkedForReviewActivity {
        signIn(token)
        val intent = Intent(RuntimeEnvironment.getApplication(), MarkedForReviewActivity::class.java)
        if (savedList) intent.putExtra("isFromSavedList", true)
        return Robolectric.buildActivity(MarkedForReviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun theMarkedQuestionsOfEveryTestArePractisedInTheTestScreen() {
        // Kiran marked question 5 of "Triangles" and question 3 of "Series". The test tab (second page of the tests screen) opens the list.
        signIn("tok-kiran-21")
        // Built without an Intent, as the tests screen needs no extras.
        val tests = Robolectric.buildActivity(RecommendedTestActivity::class.java).setup().get()
        // Tab index 1 is the second page, whose fragment holds the marked-for-review card.
        tests.findViewById<com.google.android.material.tabs.TabLayout>(ViewIds.tabs).getTabAt(1)!!.select()
        (tests.pagerAdapter.getFragment(1) as com.valmerix.fragment.UnAttemptedTestFragment).binding!!.cvMarkedForReview.performClick()
        val opened = shadowOf(tests).nextStartedActivity
        assertEquals(MarkedForReviewActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(MarkedForReviewActivity::class.java, opened).setup().get()
        // Two marked questions, one from each test.
        waitUntil { screen.markedQuestions.size == 2 }
        assertEquals("Marked for review questions", screen.findViewById<TextView>(ViewIds.tvTitle).text.toString())
        assertEquals(listOf("Triangles", "Series"), screen.findViewById<RecyclerView>(ViewIds.rvCustomList).rowTexts(ViewIds.tvSubTitle))

        screen.binding.tvAttempt.performClick()
        val started = shadowOf(screen).nextStartedActivity
        val practice = Robolectric.buildActivity(TestActivity::class.java, started).setup().get()
        // The practice receives the question ids in list order, 5 then 3, and runs as a practice.
        assertEquals(listOf("5", "3"), practice.questionList.map { it.questionId })
        assertEquals(true, practice.isPractice)
    }

    @Test
    fun theTestPickerShowsTheMarkedQuestionsOfOneTest() {
        val screen = open("tok-kiran-21", savedList = true)
        // The saved-list mode changes the screen title.
        assertEquals("Saved Test questions", screen.findViewById<TextView>(ViewIds.tvTitle).text.toString())
        waitUntil { screen.markedQuestions.size == 2 }

        // The first tap fetches the tests with marked questions, then shows them with "All tests" first.
        screen.binding.rlshowTest.performClick()
        // testTitles fills only after the fetch, with "All tests" ahead of the two tests that have
        // marks.
        waitUntil { screen.testTitles.size == 3 }
        assertEquals(listOf("All tests", "Triangles", "Series"), screen.testTitles)
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(ViewIds.rvFilterList)
        // The sheet's list is measured with unspecified specs and laid out tall enough to create
        // all three rows; child 2 is "Series".
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        list.getChildAt(2).performClick()
        // The pick applies only on submit, which reloads the list for that test.
        sheet.findViewById<View>(ViewIds.tvSubmit).performClick()
        waitUntil { screen.markedQuestions.size == 1 }
        // Only question 3 of "Series" remains, and testNameView shows the chosen test.
        assertEquals("3", screen.markedQuestions[0].questionId)
        assertEquals("Series", screen.testNameView.text.toString())
    }

    @Test
    fun aUserWithoutMarkedQuestionsSeesTheEmptyState() {
        val screen = open("tok-ben-2")
        // ivNoData becomes visible once the empty result arrives, and the attempt button stays
        // hidden.
        waitUntil { screen.binding.ivNoData.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.binding.tvAttempt.visibility)
    }
}
