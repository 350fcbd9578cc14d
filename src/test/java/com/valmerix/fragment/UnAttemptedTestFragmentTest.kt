package com.valmerix.fragment

import android.view.View
import com.valmerix.AppTestRunner
import com.valmerix.activity.RecommendedDocActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class UnAttemptedTestFragmentTest {

    @Test
    fun viewMoreLoadsTheAttemptedTests() {
        // Asha handed in two tests: one page, so "view more" goes away once they are loaded.
        signIn("tok-asha-1")
        val host = Robolectric.buildActivity(RecommendedDocActivity::class.java).setup().get()
        val fragment = UnAttemptedTestFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding!!
        binding.tvAttempted.performClick()
        assertEquals(View.VISIBLE, binding.rlAttempted.visibility)

        binding.tvVIewMore.performClick()
        waitUntil { fragment.tests.size == 2 }
        assertEquals(listOf("Linear Equations", "Series"), fragment.tests.map { it.quizName })
        assertEquals(View.GONE, binding.tvVIewMore.visibility)
        assertEquals(View.GONE, binding.nodataView.llNoData.visibility)
    }
}
