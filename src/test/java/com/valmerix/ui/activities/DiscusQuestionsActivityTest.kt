/*
 * Tests the discuss-questions activity. Its NavHostFragment starts on the attempted-test list and
 * navigates to a discussion fragment for one test or for a whole course. Helpers sign in before
 * building the activity and find the nav host in its container. The discussion helper waits until
 * a resumed TestDiscussionFragment is among the host's child fragments before handing it back.
 * Test lists and discussions load from the backend, so each check first waits on the fragment's
 * lists.
 */
package com.valmerix.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.adapter.AttemptedTestAdapter
import com.valmerix.fragment.AttemptedTestFragment
import com.valmerix.fragment.rowTexts
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.fragments.TestDiscussionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Discuss questions: the attempted tests, then a test's (or a course's) discussions, against the stand-in. */
@RunWith(AppTestRunner::class)
class DiscusQuestionsActivityTest {

    private fun launch(token: String): DiscusQuestionsActivity {
        // Signing in first means the activity starts with that user's token.
        signIn(token)
        return Robolectric.buildActivity(DiscusQuestionsActivity::class.java).setup().get()
    }

    private fun DiscusQuestionsActivity.navHost() =
        supportFragmentManager.findFragmentById(ViewIds.fcvContainer) as NavHostFragment

    private fun DiscusQuestionsActivity.title() = findViewById<TextView>(ViewIds.tvTitle).text.toString()

    private fun DiscusQuestionsActivity.discussion(): TestDiscussionFragment {
        // A resumed fragment has its view and binding created, so callers can read them safely.
        waitUntil { navHost().childFragmentManager.fragments.any { it is TestDiscussionFragment && it.isResumed } }
        return navHost().childFragmentManager.fragments.first { it is TestDiscussionFragment } as TestDiscussionFragment
    }

    /** Opens a discussion the way the attempted-test list does, with the arguments it builds. */
    private fun DiscusQuestionsActivity.openDiscussion(courseId: String, testId: String?, testName: String?): TestDiscussionFragment {
        // The bundle mirrors what the attempted-test list builds. chapterid is always empty.
        // testId and testName may be null, which opens the course-wide discussions.
        val bundle = Bundle()
        bundle.putString("courseId", courseId)
        bundle.putString("testId", testId)
        bundle.putString("chapterid", "")
        bundle.putString("testName", testName)
        navHost().navController.navigate(ViewIds.testDiscussionFragment, bundle)
        return discussion()
    }

    @Test
    fun aTappedAttemptedTestOpensItsDiscussions() {
        val activity = launch("tok-testsa-1")
        // The graph's start destination is the attempted-test home.
        assertEquals(ViewIds.discussQuestionHomeFragment, activity.navHost().navController.currentDestination!!.id)
        assertEquals("Discuss Questions", activity.title())
        val home = activity.navHost().childFragmentManager.fragments.first { it is AttemptedTestFragment } as AttemptedTestFragment
        // The home list fills asynchronously; both attempted tests must be present before rows are
        // read.
        waitUntil { home.testList.size == 2 }
        val list = home.requireView().findViewById<RecyclerView>(ViewIds.mRecyclerView)
        assertEquals(listOf("Forces Drill", "Kinematics Drill"), list.rowTexts(ViewIds.tvName))

        (list.findViewHolderForAdapterPosition(1) as AttemptedTestAdapter.AttemptedTestViewHolder).itemLayout.performClick()
        val discussion = activity.discussion()
        waitUntil { discussion.discussions.isNotEmpty() }
        // The toolbar title changes once the discussion fragment is shown.
        assertEquals("Discuss your tests", activity.title())
        assertEquals("Kinematics Drill", discussion.binding.tvTestName.text.toString())
        // The answer lists the course's two tests, so the filter by test shows.
        assertEquals(View.VISIBLE, discussion.binding.lrFilterLayout.visibility)
        assertEquals(listOf("A body at rest has a velocity of?"), discussion.binding.rvDiscussions.rowTexts(ViewIds.tvQuestion))
        assertEquals(listOf("Ravi Iyer"), discussion.binding.rvDiscussions.rowTexts(ViewIds.tvAnswerUserName))
    }

    @Test
    fun aTestNotAttemptedAsksToAttemptItInsteadOfShowingDiscussions() {
        val activity = launch("tok-testsa-2")
        // This user has not attempted test 19002.
        val discussion = activity.openDiscussion("19100", "19002", "Forces Drill")
        // A dialog asking the user to attempt the test appears instead of a list.
        waitUntil { discussion.dialog?.isShowing == true }
        // The dialog holds the attempt control.
        assertTrue(discussion.dialog!!.findViewById<TextView>(ViewIds.tvAttempt) != null)
        // No discussions are loaded for a test that has not been attempted.
        assertTrue(discussion.discussions.isEmpty())
    }

    @Test
    fun theCourseFilterNarrowsTheDiscussionsToThePickedTest() {
        val activity = launch("tok-testsa-1")
        // The null test id asks for every discussion of course 19100, two here.
        val discussion = activity.openDiscussion("19100", null, null)
        waitUntil { discussion.discussions.size == 2 }
        assertEquals(View.VISIBLE, discussion.binding.lrFilterLayout.visibility)

        // A tap on the filter opens a sheet listing the course's tests in the order Kinematics
        // Drill, Forces Drill.
        discussion.binding.lrFilterLayout.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        val options = sheet.findViewById<RecyclerView>(ViewIds.lvList)
        assertEquals(listOf("Kinematics Drill", "Forces Drill"), options.rowTexts(ViewIds.tvTestName))
        // Picking row 1 selects Forces Drill.
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The list reloads for that test alone. The fragment's testId becomes 19002, the sheet
        // closes, and one discussion remains.
        waitUntil { discussion.discussions.size == 1 }
        assertEquals("19002", discussion.testId)
        assertTrue(!sheet.isShowing)
        assertEquals(listOf("The unit of force is?"), discussion.binding.rvDiscussions.rowTexts(ViewIds.tvQuestion))
    }

    /** Kiran's own test made of a course's questions is not one of the course's tests to filter by (here: of its discussions). */
    @Test
    fun theUsersOwnTestIsNoFilterOptionOfItsCourse() {
        val activity = launch("tok-kiran-1401")
        val api = RestClient.getApiService()
        // Before the screen opens, a question of quiz 14001 is discussed and a one-question test
        // is generated from course 14001, both through the API client with this user's token.
        api.discussQuestion(mapOf("apiKey" to "YOUR_API_KEY", "token" to "tok-kiran-1401", "QuestionId" to "140101", "QuizId" to "14001")).execute()
        api.createDynamicTest(mapOf("apiKey" to "YOUR_API_KEY", "token" to "tok-kiran-1401", "courseId" to "14001", "noOfQuestions" to "1")).execute()
        val discussion = activity.openDiscussion("14001", null, null)
        waitUntil { discussion.testList.isNotEmpty() }
        // The filter lists only the course's two named tests, not the generated one.
        assertEquals(listOf("Nouns quiz", "Tenses check"), discussion.testList.map { it.testName })
    }
}
