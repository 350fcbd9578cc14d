/*
 * Covers the test tab of the recommended tests screen, which is the second page of its pager, and
 * a standalone UnAttemptedTestFragment hosted in another activity. openAttempted() selects that
 * tab, waits for the pager to move, takes the fragment from the pager adapter and switches it to
 * the attempted list. The tests then page that list with "view more". One test first opens the
 * learn tab so that its cached categories and enrolled courses are in preferences for the course
 * list. Another writes the category to preferences before adding the fragment, so the plan cards
 * can pass it on.
 */
package com.valmerix.fragment

import android.content.Intent
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.activity.PracticeReviseActivity
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.activity.RecommendedTestActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.preference.PreferenceManager
import com.valmerix.payment.ui.PaymentBaseActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class UnAttemptedTestFragmentTest {

    /** The tests screen as the level screen opens it; its second tab is the test tab, shown on its attempted tests. */
    private fun openAttempted(token: String): UnAttemptedTestFragment {
        signIn(token)
        val screen = Robolectric.buildActivity(RecommendedTestActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RecommendedTestActivity::class.java)).setup().get()
        screen.findViewById<TabLayout>(ViewIds.tabs).getTabAt(1)!!.select()
        // Selecting a tab moves the pager asynchronously, so the fragment is fetched only once
        // page 1 is current.
        waitUntil { screen.viewPager.currentItem == 1 }
        val fragment = screen.pagerAdapter.getFragment(1) as UnAttemptedTestFragment
        // Switching to the attempted view shows its container at once, before any page is loaded.
        fragment.binding!!.tvAttempted.performClick()
        assertEquals(View.VISIBLE, fragment.binding!!.rlAttempted.visibility)
        return fragment
    }

    @Test
    fun viewMoreLoadsTheAttemptedTests() {
        // The user handed in two tests: one page, latest first, so "view more" goes away once they are loaded.
        val fragment = openAttempted("tok-testsa-1")
        val binding = fragment.binding!!
        binding.tvVIewMore.performClick()
        waitUntil { fragment.tests.size == 2 }
        assertEquals(listOf("Forces Drill", "Kinematics Drill"), fragment.tests.map { it.quizName })
        assertEquals(View.GONE, binding.tvVIewMore.visibility)
        assertEquals(View.GONE, binding.nodataView.llNoData.visibility)
    }

    /** After the learn tab cached Asha's courses, a course row of the test tab opens its practice under the course's name. */
    @Test
    fun aCourseRowOpensItsPracticeUnderTheCoursesName() {
        signIn("tok-asha-1")
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        open(LearnFragmentNew())
        // The learn tab writes CAT_ARRAYLIST and enrolled_course to the default preferences. Both
        // must exist before the tests screen is built, or its course list has nothing to show.
        waitUntil { prefs.getString("CAT_ARRAYLIST", null) != null && prefs.getString("enrolled_course", null) != null }
        val screen = Robolectric.buildActivity(RecommendedTestActivity::class.java).setup().get()
        screen.findViewById<TabLayout>(ViewIds.tabs).getTabAt(1)!!.select()
        waitUntil { screen.viewPager.currentItem == 1 }
        val fragment = screen.pagerAdapter.getFragment(1) as UnAttemptedTestFragment
        waitUntil { (fragment.courseAdapter?.courseCount ?: 0) > 0 }
        val list = fragment.binding!!.lvCourses
        // Finds the row by its title text, not by a fixed index. indexOf returns -1 if the title
        // is missing, and getChildAt then yields null.
        val row = list.rowTexts(ViewIds.tvTitle).indexOf("Geometry in Practice")
        // Lets two seconds of looper time pass, so delayed work on the list settles before the
        // click.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        list.getChildAt(row).findViewById<View>(ViewIds.llMain).performClick()
        // The started intent is fed into a real PracticeReviseActivity. Its toolbar is expected to
        // show the course name.
        val practice = Robolectric.buildActivity(PracticeReviseActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("Geometry in Practice", practice.binding.toolbar.notificationCount.text.toString())
    }

    /** Both plan cards (Course.MultiClickListener kind 4, CourseDialogClickListener kind 2) open the category's plans. */
    @Test
    fun thePlanCardsOpenTheCategorysPlans() {
        signIn("tok-asha-1")
        val host = Robolectric.buildActivity(RecommendedDocActivity::class.java).setup().get()
        PreferenceManager.getDefaultSharedPreferences(host).edit().putString("catId", "11").putString("catName", "Maths").commit()
        val fragment = UnAttemptedTestFragment()
        // commitNow attaches the fragment synchronously, so its binding exists on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding!!
        // Each card is checked in turn. nextStartedActivity hands out one intent per click, so
        // both clicks must start PaymentBaseActivity with catId 11 and the same source label.
        for (card in listOf(binding.llInfinityBanner.cvInfinity, binding.infinityOld.cvInfinity)) {
            card.performClick()
            val plans = shadowOf(host).nextStartedActivity
            assertEquals(PaymentBaseActivity::class.java.name, plans.component!!.className)
            assertEquals("11", plans.getStringExtra("catId"))
            assertEquals("LearnTab Header Test", plans.getStringExtra("source"))
        }
    }

    @Test
    fun aRefusedPageIsToldAndOffersTheUnattemptedTests() {
        // The stand-in knows no such session, so the page is refused.
        val fragment = openAttempted("tok-w19-unknown")
        val binding = fragment.binding!!
        // The page is refused, so the no-data view appears and a toast shows the backend's
        // message. The no-data button then switches back to the unattempted list and selects its
        // label.
        binding.tvVIewMore.performClick()
        waitUntil { binding.nodataView.llNoData.visibility == View.VISIBLE }
        assertEquals("unknown token", ShadowToast.getTextOfLatestToast())
        binding.nodataView.btnNoData.performClick()
        assertEquals(View.GONE, binding.rlAttempted.visibility)
        assertEquals(true, binding.tvUnattempted.isSelected)
    }
}
