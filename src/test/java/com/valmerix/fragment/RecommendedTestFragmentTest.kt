package com.valmerix.fragment

import android.view.View
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.activity.RecommendedTestActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class RecommendedTestFragmentTest {

    /** Rekha took "Zyxo one"; the tests screen recommends the other test of her course and lets her make her own. */
    @Test
    fun theTestsScreenRecommendsTheTestsNotTakenYet() {
        signIn("tok-reco-13001")
        val screen = Robolectric.buildActivity(RecommendedTestActivity::class.java).setup().get()
        val page = screen.pagerAdapter.getFragment(0) as RecommendedTestFragment
        waitUntil { page.binding.rvRecommendedTests.adapter != null && page.binding.cvDynamicTestOthers.visibility == View.VISIBLE }
        assertEquals(listOf("Zyxo two"), page.binding.rvRecommendedTests.rowTexts(ViewIds.tvQuizTitle))
        // A tap on it (GroupChatScrollListener kind 3) opens its test modes.
        page.binding.rvRecommendedTests.getChildAt(0).findViewById<View>(ViewIds.cvTest).performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals("com.valmerix.activity.TestModeChooseActivity", started.component!!.className)
        assertEquals("13002", started.getStringExtra("quizId"))
    }
}
