/*
 * Checks the attempted tests tab, built with AttemptedTestFragment.newInstance(1), for a user who
 * has attempted two tests. It covers the default row order and marks, sorting by the date and rank
 * headers, the per-test sheet's result button, and opening the tab from the courses screen helper.
 * Every path waits until testList holds both tests, since the list loads asynchronously.
 */
package com.valmerix.fragment

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.activity.TestResultActivity
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The user's attempted tests (the profile's tests tab, calledFrom 1) against the stand-in. */
@RunWith(AppTestRunner::class)
class AttemptedTestFragmentTest {

    /**
     * Signs in, hosts the fragment through open, and waits for both attempted tests to arrive.
     */
    private fun openList(): AttemptedTestFragment {
        signIn("tok-testsa-1")
        val (_, tab) = open(AttemptedTestFragment.newInstance(1))
        waitUntil { tab.testList.size == 2 }
        return tab
    }

    @Test
    fun listsTheAttemptedTestsLatestFirstWithTheirMarks() {
        val tab = openList()
        val list = tab.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.mRecyclerView)
        // Default order puts Forces Drill first; the total score column shows one string per row
        // in the same order.
        assertEquals(listOf("Forces Drill", "Kinematics Drill"), list.rowTexts(ViewIds.tvName))
        assertEquals(listOf("1/1", "1/2"), list.rowTexts(ViewIds.tvTotalScore))
    }

    @Test
    fun theDateHeaderSortsAndThenReversesAndTheRankHeaderSortsByRank() {
        val tab = openList()
        val root = tab.requireView()
        val list = root.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.mRecyclerView)
        // The first date tap reverses the default order and the second restores it, so each tap
        // toggles the direction.
        root.findViewById<TextView>(ViewIds.tvDate).performClick()
        assertEquals(listOf("Kinematics Drill", "Forces Drill"), list.rowTexts(ViewIds.tvName))
        root.findViewById<TextView>(ViewIds.tvDate).performClick()
        assertEquals(listOf("Forces Drill", "Kinematics Drill"), list.rowTexts(ViewIds.tvName))
        // A third date tap comes before the rank tap; rank then sorts ascending, putting the rank
        // 1 test first.
        root.findViewById<TextView>(ViewIds.tvDate).performClick()
        // Rank 1 in Forces Drill (the only attempt), rank 2 in Kinematics Drill (another user got more right).
        root.findViewById<TextView>(ViewIds.tvRank).performClick()
        assertEquals(listOf("Forces Drill", "Kinematics Drill"), list.rowTexts(ViewIds.tvName))
    }

    /** The test sheet's result button (fragment.ClickHandler kind 0) opens the test's result. */
    @Test
    fun theResultButtonOfATestsSheetOpensItsResult() {
        val tab = openList()
        // Opens the sheet for the first row, Forces Drill; its result button closes the sheet and
        // starts TestResultActivity with that quizName.
        tab.showTestDetailSheet(0)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(ViewIds.cvViewResult)!!.performClick()
        assertFalse(sheet.isShowing)
        val intent = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(TestResultActivity::class.java.name, intent.component!!.className)
        assertEquals("Forces Drill", intent.getStringExtra("quizName"))
    }

    @Test
    fun theTestsScreenOpensOnTheAttemptedTestsOfTheUser() {
        // The courses screen's "tests attempted" opens the tests screen on its third page.
        signIn("tok-testsa-1")
        // A bare Fragment is used only to get a host activity for CommonUtil.openAttemptedTests,
        // which starts RecommendedTestActivity.
        val (host, _) = open(androidx.fragment.app.Fragment())
        com.valmerix.util.CommonUtil.openAttemptedTests(host, androidx.preference.PreferenceManager.getDefaultSharedPreferences(host))
        val screen = org.robolectric.Robolectric.buildActivity(com.valmerix.activity.RecommendedTestActivity::class.java,
            shadowOf(host).nextStartedActivity).setup().get()
        // The pager opens on index 2, and the fragment the adapter holds there is the attempted
        // tab itself.
        assertEquals(2, screen.viewPager.currentItem)
        val tab = screen.pagerAdapter.getFragment(2) as AttemptedTestFragment
        waitUntil { tab.testList.size == 2 }
        val list = tab.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.mRecyclerView)
        assertEquals(listOf("Forces Drill", "Kinematics Drill"), list.rowTexts(ViewIds.tvName))
    }
}
