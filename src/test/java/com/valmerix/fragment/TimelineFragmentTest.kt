/*
 * Exercises the user timeline tab. openTimeline() signs in, gives the fragment a user id and a
 * joining date as arguments, and opens it. Each test then waits for the first page of items. row()
 * lays the list out at a tall fixed size so the holder at any position is bound. Binding a far row
 * is also what asks for the next page. Upvote changes are checked both on screen and in the
 * backend's stored forum post.
 */
package com.valmerix.fragment

import android.os.Bundle
import android.view.View
import com.valmerix.AppTestRunner
import com.valmerix.adapter.TimelineItemHolder
import com.valmerix.stub.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class TimelineFragmentTest {

    private fun openTimeline(token: String): TimelineFragment {
        signIn(token)
        val tab = TimelineFragment()
        tab.arguments = Bundle().apply {
            putString("userId", "2202")
            putString("joining_date", "2024-01-05 00:00:00")
        }
        return open(tab).second
    }

    private fun TimelineFragment.row(position: Int): TimelineItemHolder {
        recyclerView.measure(0, 0)
        // A height of 100,000 pixels leaves room for every row, so any position asked for can be
        // bound.
        recyclerView.layout(0, 0, 1080, 100_000)
        return recyclerView.findViewHolderForAdapterPosition(position) as TimelineItemHolder
    }

    @Test
    fun showsTheUsersTimelineNewestFirstAndFiltersIt() {
        val tab = openTimeline("tok-2201")
        waitUntil { tab.items.size >= 10 }
        val first = tab.row(0)
        assertEquals("Kabir Sen answered a question", first.tvTitle!!.text.toString())
        assertEquals("How do magnets attract iron?", first.questionText!!.text.toString())
        assertEquals("Upvoted (1)", first.tvUpvote!!.text.toString())
        assertEquals("Kabir Sen asked a question", tab.row(1).tvTitle!!.text.toString())
        assertEquals("Timeline question 11", tab.row(1).questionText!!.text.toString())

        // The answer filter is a toggle. One click keeps only the single answered item and marks
        // the label selected. A second click restores all ten items and clears the mark.
        tab.binding.cvFilterByAnswer.performClick()
        assertEquals(1, tab.items.size)
        assertTrue(tab.binding.tvFilterByAnswer.isSelected)
        tab.binding.cvFilterByAnswer.performClick()
        assertEquals(10, tab.items.size)
        assertFalse(tab.binding.tvFilterByAnswer.isSelected)
    }

    @Test
    fun scrollingToTheEndLoadsTheOlderPageAndStops() {
        val tab = openTimeline("tok-2201")
        waitUntil { tab.items.size >= 10 }
        assertTrue(tab.timelineAdapter.loadingEnabled)
        // Binding row 9, the last of the first page, loads the older page. Two more items arrive
        // (10 + 2 = 12), the end date is cleared, and loading is switched off.
        tab.row(9)
        waitUntil { tab.items.size == 12 && tab.items.last() != null }
        assertEquals("Timeline question 1", tab.items.last()!!.title)
        assertEquals("", tab.endDate)
        assertFalse(tab.timelineAdapter.loadingEnabled)
    }

    @Test
    fun anUpvoteIsTakenBackAndGivenAgain() {
        val tab = openTimeline("tok-2201")
        waitUntil { tab.items.size >= 10 }
        // Row 0 starts upvoted, so the first click takes the upvote back. Post 22012 is polled
        // until its upvote list is empty. The second click puts the user's id 2201 back.
        tab.row(0).upvoteLayout!!.performClick()
        assertEquals("Upvote", tab.row(0).tvUpvote!!.text.toString())
        waitUntil { BackendServer.start().find("forumPosts", "id", "22012")!!.contains("\"upvotes\":[]}]") }
        tab.row(0).upvoteLayout!!.performClick()
        assertEquals("Upvoted (1)", tab.row(0).tvUpvote!!.text.toString())
        waitUntil { BackendServer.start().find("forumPosts", "id", "22012")!!.contains("\"upvotes\":[2201]}]") }
    }

    @Test
    fun aFailedLoadOffersARetry() {
        // With an unknown token the load fails. The no-internet view appears, the placeholder
        // stays hidden and the list stays empty.
        val tab = openTimeline("tok-nobody")
        waitUntil { tab.noInternetLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, tab.placeholderLayout.visibility)
        assertEquals(0, tab.items.size)
    }
}
