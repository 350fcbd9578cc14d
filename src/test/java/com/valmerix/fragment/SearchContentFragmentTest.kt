/*
 * Checks the content tab of search: the documents and videos found, their sort orders, the docs
 * and video switches, the category sheet, and the card shown when nothing is found or the search
 * is refused. contents opens search on tab 2 and runs pending transactions, so the fragment shown
 * is the content one. sortBy calls the fragment's sort listener directly with an item from a copy
 * of the sort menu, instead of tapping the popup.
 */
package com.valmerix.fragment

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.AppTestRunner
import com.valmerix.R
import com.valmerix.ViewIds
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.openSearch
import com.valmerix.activity.shown
import com.valmerix.signin_signup.ui.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class SearchContentFragmentTest {
    private fun contents(token: String, query: String): SearchContentFragment {
        val screen = openSearch(token, query, "default_tab" to 2)
        // Pending transactions run first, so shown reflects the tab switch to tab 2.
        screen.supportFragmentManager.executePendingTransactions()
        return screen.shown as SearchContentFragment
    }

    private fun SearchContentFragment.sortBy(itemId: Int) {
        binding!!.rvSort.performClick()
        // A separate PopupMenu, inflated from the same menu resource, supplies MenuItem objects
        // with the real ids.
        val menu = PopupMenu(requireActivity(), binding!!.filter).apply { menuInflater.inflate(R.menu.menu_sortby_search_content, menu) }.menu
        // Wraps this fragment in its sort button listener and menu item listener, then calls
        // onMenuItemClick as a popup would on a choice.
        SearchContentFragment.SortButtonListener.SortMenuItemListener(SearchContentFragment.SortButtonListener(this))
            .onMenuItemClick(menu.findItem(itemId))
    }

    private val SearchContentFragment.titles get() = binding!!.rvSubCourses.rowTexts(android.R.id.text1)

    @Test
    fun docsAndVideosFoundAreSplitSortedAndOpen() {
        val fragment = contents("tok-noor-2001", "astro")
        val b = fragment.binding!!
        waitUntil { b.rvSubCourses.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, b.llCheckBox.visibility)
        assertEquals(listOf("Astronomy notes", "Astrophysics lecture"), fragment.titles)
        // Most viewed puts the lecture first; relevance then gives back the order the search
        // returned.
        fragment.sortBy(R.id.action_most_viewed)
        assertEquals(listOf("Astrophysics lecture", "Astronomy notes"), fragment.titles)
        fragment.sortBy(R.id.action_relevance)
        assertEquals(listOf("Astronomy notes", "Astrophysics lecture"), fragment.titles)

        // The docs and video switches exclude each other: checking video unchecks docs, and each
        // leaves a single row.
        b.rbDocs.performClick()
        assertEquals(listOf("Astronomy notes"), fragment.titles)
        b.rbVideo.performClick()
        assertFalse(b.rbDocs.isChecked)
        assertEquals(listOf("Astrophysics lecture"), fragment.titles)
        // The tap goes through RecyclerView.tap, which lays the list out before clicking.
        b.rvSubCourses.tap(0)
        val video = nextStarted()
        assertEquals(ContentDisplayActivity::class.java.name, video.component!!.className)
        // conId is passed as a long, so a lookup as an int would not find it.
        assertEquals(20002L, video.getLongExtra("conId", 0))

        // A category picked in the sheet is shown, and both choices are undone.
        b.tvCategoryFilter.performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<RecyclerView>(ViewIds.rvFilterCategory)!!.tap(1, ViewIds.rbCategory)
        // Row 1 of the category sheet is Mathematics. Picking it shows that name, unchecks video
        // and brings both items back.
        assertEquals("Mathematics", b.tvCategoryFilter.text.toString())
        assertFalse(b.rbVideo.isChecked)
        assertEquals(listOf("Astronomy notes", "Astrophysics lecture"), fragment.titles)
    }

    @Test
    fun nothingFoundOrARefusedSearchShowsTheNoResultCard() {
        // Caches one enrolled course so the nothing-found card has a course to list.
        keepEnrolledCourses()
        val none = contents("tok-noor-2001", "nebula").binding!!
        waitUntil { none.placeholderNoCourseIncluded.containerLayout.visibility == View.VISIBLE }
        // The enrolled list is awaited on its own after the card, so its single row is present
        // before being read.
        waitUntil { none.rvEnrolledCourses.adapter!!.itemCount == 1 }
        assertEquals(listOf("Astronomy Basics"), none.rvEnrolledCourses.rowTexts(android.R.id.text1))
        none.placeholderNoCourseIncluded.exploreCourseTextView.performClick()
        assertEquals(JoinNewCourseActivity::class.java.name, nextStarted().component!!.className)

        // An unknown token makes the backend refuse the search: the list hides, the card shows,
        // and Srch_Content is still logged.
        val refused = contents("tok-unknown-20", "astro").binding!!
        waitUntil { refused.placeholderNoCourseIncluded.containerLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, refused.rvSubCourses.visibility)
        assertTrue(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.any { it.name == "Srch_Content" })
    }
}
