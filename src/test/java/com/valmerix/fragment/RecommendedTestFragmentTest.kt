/*
 * Checks the tests page of RecommendedTestActivity for a user who has taken one of her course's
 * two tests. The list shows only the other test. Three taps are then checked in turn: a
 * recommended test starts the test mode chooser, and two cards start the own-test and
 * marked-for-review screens.
 */
package com.valmerix.fragment

import android.view.View
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.activity.DynamicPopularTestActivity
import com.valmerix.activity.MarkedForReviewActivity
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.activity.TestModeChooseActivity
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
        // Rows are read only once both the list adapter and the visible own-test card are in
        // place.
        waitUntil { page.binding.rvRecommendedTests.adapter != null && page.binding.cvDynamicTestOthers.visibility == View.VISIBLE }
        assertEquals(listOf("Zyxo two"), page.binding.rvRecommendedTests.rowTexts(ViewIds.tvQuizTitle))

        // A recommended test starts; the cards open the own-test and marked-for-review screens.
        page.binding.rvRecommendedTests.getChildAt(0).findViewById<android.view.View>(ViewIds.cvTest).performClick()
        val test = shadowOf(screen).nextStartedActivity
        assertEquals(TestModeChooseActivity::class.java.name, test.component!!.className)
        // The started test carries quiz id 13002, the one not taken yet.
        assertEquals("13002", test.getStringExtra("quizId"))
        page.binding.cvDynamicTestOthers.performClick()
        // Each nextStartedActivity call takes one started intent, so each tap is checked right
        // after it.
        assertEquals(DynamicPopularTestActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        page.binding.cvMarkedForReview.performClick()
        assertEquals(MarkedForReviewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
