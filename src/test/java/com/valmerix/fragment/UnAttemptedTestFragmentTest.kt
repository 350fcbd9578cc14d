package com.valmerix.fragment

import android.view.View
import com.valmerix.AppTestRunner
import com.valmerix.activity.RecommendedDocActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.preference.PreferenceManager
import com.valmerix.payment.ui.PaymentBaseActivity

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
        assertEquals(listOf("Series", "Linear Equations"), fragment.tests.map { it.quizName })
        assertEquals(View.GONE, binding.tvVIewMore.visibility)
        assertEquals(View.GONE, binding.nodataView.llNoData.visibility)
    }

    /** Both plan cards (Course.MultiClickListener kind 4, CourseDialogClickListener kind 2) open the category's plans. */
    @Test
    fun thePlanCardsOpenTheCategorysPlans() {
        signIn("tok-asha-1")
        val host = Robolectric.buildActivity(RecommendedDocActivity::class.java).setup().get()
        PreferenceManager.getDefaultSharedPreferences(host).edit().putString("catId", "11").putString("catName", "Maths").commit()
        val fragment = UnAttemptedTestFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding!!
        for (card in listOf(binding.llInfinityBanner.cvInfinity, binding.infinityOld.cvInfinity)) {
            card.performClick()
            val plans = shadowOf(host).nextStartedActivity
            assertEquals(PaymentBaseActivity::class.java.name, plans.component!!.className)
            assertEquals("11", plans.getStringExtra("catId"))
            assertEquals("LearnTab Header Test", plans.getStringExtra("source"))
        }
    }
}
