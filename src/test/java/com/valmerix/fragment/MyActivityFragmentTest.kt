package com.valmerix.fragment

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import com.valmerix.AppTestRunner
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
        assertEquals(0, tab.weakTopicAdapter!!.itemCount)
        assertEquals(View.VISIBLE, tab.binding.weakTopicLayout.tvNoWeakTopics.visibility)
    }
}
