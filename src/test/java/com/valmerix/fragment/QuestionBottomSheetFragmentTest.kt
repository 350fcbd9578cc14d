/*
 * Tests QuestionBottomSheetFragment, which is given a user id, a query and a list of timeline
 * questions, and lists the questions whose text starts with the query. The questions come from a
 * synchronous getUserTimeline call made with the signed-in token, so the sheet filters backend
 * data. A second test hosts the sheet with an empty list and checks that it is back after the
 * activity is recreated.
 */
package com.valmerix.fragment

import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.adapter.TimelineItemHolder
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class QuestionBottomSheetFragmentTest {

    @Test
    fun listsTheTimelineQuestionsThatStartWithTheQueryAndViewMoreClosesIt() {
        signIn("tok-2201")
        val params = CommonParams.Builder().add("tok-2201", "token").add("2202", "userid").add("", "EndDate").build()
        val questions = RestClient.getApiService().getUserTimeline(params.getParams()).execute().body()!!.getFeedList()
        val (host, sheet) = open(QuestionBottomSheetFragment("2202", "", "timeline question 1", questions))
        val list = sheet.requireView().findViewById<RecyclerView>(com.valmerix.R.id.rvQuestion)
        list.measure(0, 0)
        // The very tall layout binds both rows, so findViewHolderForAdapterPosition returns
        // holders for positions 0 and 1.
        list.layout(0, 0, 1080, 100_000)
        assertEquals(2, list.adapter!!.itemCount)
        val titles = (0 until 2).map { (list.findViewHolderForAdapterPosition(it) as TimelineItemHolder).questionText!!.text.toString() }
        // The lowercase query matches capitalised titles, so case is ignored; of the two matches,
        // 11 comes before 10.
        assertEquals(listOf("Timeline question 11", "Timeline question 10"), titles)

        // View more removes the sheet from its FragmentManager, and executePendingTransactions
        // lets isAdded reflect that.
        sheet.requireView().findViewById<android.view.View>(com.valmerix.R.id.tvQuestionViewMore).performClick()
        host.supportFragmentManager.executePendingTransactions()
        assertFalse(sheet.isAdded)
    }

    @Test
    fun theSheetComesBackWhenItsScreenIsRecreated() {
        signIn("tok-2201")
        val host = org.robolectric.Robolectric.buildActivity(TabHost::class.java).setup()
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, QuestionBottomSheetFragment("2202", "", "timeline", ArrayList())).commitNow()
        host.recreate()
        assertTrue(host.get().supportFragmentManager.fragments.any { it is QuestionBottomSheetFragment && it.isAdded })
    }
}
