/*
 * Drives the test search tab through Robolectric. Each test opens the search screen with a session
 * token and a query, waits for the fragment's views to settle, then checks list rows, sorting,
 * toasts, filters and the activities it starts. tests() opens the screen on tab index 3 and
 * flushes pending fragment transactions before it reads the shown fragment. sortBy() clicks the
 * sort view, then builds the sort menu itself and passes the chosen item straight to the
 * fragment's listener, so no popup has to appear.
 */
package com.valmerix.fragment

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.AppTestRunner
import com.valmerix.Course.CourseActivity
import com.valmerix.R
import com.valmerix.ViewIds
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.TestActivity
import com.valmerix.activity.openSearch
import com.valmerix.activity.shown
import com.valmerix.signin_signup.ui.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class SearchTestFragmentTest {
    private fun tests(token: String, query: String): SearchTestFragment {
        val screen = openSearch(token, query, "default_tab" to 3)
        // The fragment is added by a fragment transaction, so this runs any queued transaction
        // first. The cast on the next line then reads a fragment that is attached.
        screen.supportFragmentManager.executePendingTransactions()
        return screen.shown as SearchTestFragment
    }

    private fun SearchTestFragment.sortBy(itemId: Int) {
        binding.rvSort.performClick()
        // This PopupMenu is inflated from the same menu resource only to supply real MenuItem
        // objects looked up by id. It is never shown.
        val menu = PopupMenu(requireActivity(), binding.tvSort).apply { menuInflater.inflate(R.menu.menu_sortby_search_test, menu) }.menu
        // Wraps the fragment in SortMenuClickListener and its nested item listener, as a menu
        // click would, then calls onMenuItemClick directly.
        SearchTestFragment.SortMenuClickListener.SortMenuItemClickListener(SearchTestFragment.SortMenuClickListener(this))
            .onMenuItemClick(menu.findItem(itemId))
    }

    @Test
    fun aFoundTestStartsAndTheListSortsByQuestionsOrAttempts() {
        val fragment = tests("tok-noor-2001", "astro")
        // The search result arrives asynchronously, so rows are read only once the list is
        // visible.
        waitUntil { fragment.binding.gvList.visibility == View.VISIBLE }
        assertEquals(listOf("Astronomy Quiz", "Astrophysics Mock"), fragment.binding.gvList.rowTexts(android.R.id.text1))
        // The first row's second line joins its question count and attempt count, here 2 and 1.
        assertEquals("2 questions, 1 attempts", fragment.binding.gvList.rowTexts(android.R.id.text2)[0])

        // Sorting by question count puts the mock first. Sorting by most attempted then puts the
        // quiz, with its 1 attempt, back on top.
        fragment.sortBy(R.id.action_no_of_question)
        assertEquals(listOf("Astrophysics Mock", "Astronomy Quiz"), fragment.binding.gvList.rowTexts(android.R.id.text1))
        fragment.sortBy(R.id.action_most_attempted)
        assertEquals(listOf("Astronomy Quiz", "Astrophysics Mock"), fragment.binding.gvList.rowTexts(android.R.id.text1))

        // Tapping row 0 starts the test screen. The extras carry the quiz id, the quiz name and a
        // quizTime of 5.
        fragment.binding.gvList.tap(0)
        val test = nextStarted()
        assertEquals(TestActivity::class.java.name, test.component!!.className)
        assertEquals("20001", test.getStringExtra("quizId"))
        assertEquals("Astronomy Quiz", test.getStringExtra("contentName"))
        assertEquals(5, test.getIntExtra("quizTime", 0))
    }

    @Test
    fun aPickedCategoryWithoutTestsFallsBackToAllAndNothingFoundOffersTheUsersCourses() {
        val fragment = tests("tok-noor-2001", "astro")
        waitUntil { fragment.binding.gvList.visibility == View.VISIBLE }
        // The category filter opens as a bottom sheet. Tapping the radio button of its second row
        // (index 1) picks a category with no tests for this query.
        fragment.binding.tvCategoryFilter.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<RecyclerView>(ViewIds.rvFilterCategory)!!.tap(1, ViewIds.rbCategory)
        // Waits for two things: the toast, and the list falling back to the two unfiltered
        // results. The category name is then reset to empty, meaning all categories.
        waitUntil { ShadowToast.getLatestToast() != null && fragment.tests.size == 2 }
        assertEquals("No Test found for Mathematics\nShowing all results ", ShadowToast.getTextOfLatestToast())
        assertEquals("", fragment.catName)

        // Runs before the second search, so the no-results view has enrolled courses to offer.
        keepEnrolledCourses()
        // A query that matches nothing shows the no-data text and the user's enrolled courses
        // instead of a list. Tapping a course opens it.
        val none = tests("tok-noor-2001", "nebula")
        waitUntil { none.binding.llEnrolledCourses.visibility == View.VISIBLE }
        assertEquals("No results found for 'nebula'\n You can try again with other words.", none.binding.placeholder.tvNodata.text.toString())
        assertEquals(listOf("Astronomy Basics"), none.binding.rvEnrolledCourses.rowTexts(android.R.id.text1))
        none.binding.rvEnrolledCourses.tap(0)
        assertEquals(CourseActivity::class.java.name, nextStarted().component!!.className)
        // The explore link starts JoinNewCourseActivity with FLAG_ACTIVITY_NEW_TASK and finishes
        // the search screen.
        none.binding.placeholder.tvNoRental2.performClick()
        val explore = nextStarted()
        assertEquals(JoinNewCourseActivity::class.java.name, explore.component!!.className)
        assertTrue(explore.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(none.requireActivity().isFinishing)
    }

    @Test
    fun aRefusedSearchEndsWithoutAList() {
        // The token is refused, so the shimmer ends with the list still gone. The search is logged
        // as a Srch_Test analytics event all the same.
        val fragment = tests("tok-unknown-20", "astro")
        waitUntil { fragment.binding.shimmerFrameLayout.visibility == View.GONE }
        assertEquals(View.GONE, fragment.binding.gvList.visibility)
        assertTrue(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.any { it.name == "Srch_Test" })
    }
}
