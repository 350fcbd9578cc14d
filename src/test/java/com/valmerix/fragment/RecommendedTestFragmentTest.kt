package com.valmerix.fragment

import android.view.View
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.activity.RecommendedTestActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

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
    }
}
