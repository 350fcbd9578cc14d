package com.valmerix.fragment

import android.content.Intent
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.activity.RecommendedTestActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class UnAttemptedTestFragmentTest {

    @Test
    fun viewMoreLoadsTheAttemptedTests() {
        // The tests screen as the level screen opens it; its second tab is the test tab.
        // The user handed in two tests: one page, latest first, so "view more" goes away once they are loaded.
        signIn("tok-testsa-1")
        val screen = Robolectric.buildActivity(RecommendedTestActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RecommendedTestActivity::class.java)).setup().get()
        screen.findViewById<TabLayout>(ViewIds.tabs).getTabAt(1)!!.select()
        waitUntil { screen.viewPager.currentItem == 1 }
        val fragment = screen.pagerAdapter.getFragment(1) as UnAttemptedTestFragment
        val binding = fragment.binding!!
        binding.tvAttempted.performClick()
        assertEquals(View.VISIBLE, binding.rlAttempted.visibility)

        binding.tvVIewMore.performClick()
        waitUntil { fragment.tests.size == 2 }
        assertEquals(listOf("Forces Drill", "Kinematics Drill"), fragment.tests.map { it.quizName })
        assertEquals(View.GONE, binding.tvVIewMore.visibility)
        assertEquals(View.GONE, binding.nodataView.llNoData.visibility)
    }
}
