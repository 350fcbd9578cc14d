/*
 * Checks the activity tab of MyActivityFragment against the seeded backend. Each test signs a user
 * in through the shared preferences, opens the fragment in a TabHost and polls the main looper
 * until the lists it fills are ready. Every test first waits for weakTopicAdapter, because the
 * weak-topic request must finish before any load-more click. Load-more is driven by calling the
 * click listeners directly on the root view. The waits also require the progress or loader icon to
 * be gone, so assertions only see a finished request.
 */
package com.valmerix.fragment

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import com.valmerix.AppTestRunner
import com.valmerix.Course.ClickActionListener
import com.valmerix.activity.MultiActionClickListener
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class MyActivityFragmentTest {

    @Test
    fun listsTheUsersWeakTopics() {
        signIn("tok-asha-1")
        val (_, tab) = open(MyActivityFragment())
        waitUntil { tab.weakTopicAdapter != null }
        val list = tab.binding.weakTopicLayout.recyclerView
        // Text1 holds the topic name, and text2 joins its course with the share of answers that
        // were right.
        assertEquals(listOf("Linear Equations"), list.rowTexts(android.R.id.text1))
        assertEquals(listOf("Algebra Basics · 50% correct"), list.rowTexts(android.R.id.text2))
        assertTrue(list.onFlingListener is LinearSnapHelper)
        assertEquals(View.GONE, tab.binding.progressBar.visibility)
    }

    @Test
    fun aRefusedRequestShowsThatThereAreNoWeakTopics() {
        signIn("tok-nobody")
        val (_, tab) = open(MyActivityFragment())
        waitUntil { tab.weakTopicAdapter != null }
        // "tok-nobody" matches no seeded user, so signIn stores a fallback user. The adapter is
        // still set, but with no rows, and that empty state brings up the no-weak-topics message.
        assertEquals(0, tab.weakTopicAdapter!!.itemCount)
        assertEquals(View.VISIBLE, tab.binding.weakTopicLayout.tvNoWeakTopics.visibility)
    }

    @Test
    fun loadMoreAddsTheNextPageOfTheAttemptedTestsOnce() {
        // Asha handed in two tests, all on page 1 (latest first); a second click asks for page 2, which is empty.
        signIn("tok-asha-1")
        val (_, tab) = open(MyActivityFragment())
        waitUntil { tab.weakTopicAdapter != null }
        val more = ClickActionListener(tab, 5)
        more.onClick(tab.binding.root)
        waitUntil { tab.attemptedTests.size == 2 && tab.binding.progressBar.visibility == View.GONE }
        assertEquals(listOf("Series", "Linear Equations"), tab.attemptedTests.map { it.quizName })
        // The second click asks for page 2, which comes back empty. currentPage moves to 2 while
        // the list keeps its two tests instead of adding them again.
        more.onClick(tab.binding.root)
        waitUntil { tab.currentPage == 2 && tab.binding.progressBar.visibility == View.GONE }
        assertEquals(2, tab.attemptedTests.size)
    }

    @Test
    fun loadMoreAddsTheContentsTheUserRated() {
        signIn("tok-asha-1")
        val rate = CommonParams.Builder()
        rate.add("tok-asha-1", "token")
        rate.add("5001", "conId")
        rate.add(2, "rating")
        // The rating is sent synchronously before the tab opens, so the backend already holds
        // content 5001 rated 2 when the list loads.
        RestClient.getApiService().rateContent(CommonParams(rate).map).execute()
        val (_, tab) = open(MyActivityFragment())
        waitUntil { tab.weakTopicAdapter != null }
        // With requestType 1 the click fills ratedContent; viewedContent staying empty shows that
        // only that list is loaded.
        tab.requestType = 1
        MultiActionClickListener(tab, 6).onClick(tab.binding.root)
        waitUntil { tab.ratedContent.isNotEmpty() && tab.loaderBinding!!.iconView.visibility == View.GONE }
        assertEquals(listOf(5001L), tab.ratedContent.map { it.conId })
        assertEquals(2.0, tab.ratedContent[0].rating, 0.0)
        assertTrue(tab.viewedContent.isEmpty())
    }
}
