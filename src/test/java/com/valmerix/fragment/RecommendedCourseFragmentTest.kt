/*
 * Exercises the course list tab of RecommendedCourseActivity against the stub backend. It covers
 * paging a category's courses, offline paging, the partner filter, empty categories, opening
 * plans, and a category answer that lands after the tab is gone. Most tests go through coursesTab,
 * which writes the exam category to default preferences before the activity is built. It then
 * waits for every request the screen starts before returning. Binding fields are cast to the view
 * type each test needs, so the assertions rely on the layout placing those types under these
 * names.
 */
package com.valmerix.fragment

import android.net.ConnectivityManager
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.Course.CourseActivity
import com.valmerix.ViewIds
import com.valmerix.activity.RecommendedCourseActivity
import com.valmerix.databinding.PlaceholderRetryBinding
import com.valmerix.payment.ui.PaymentBaseActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class RecommendedCourseFragmentTest {
    /**
     * Default preferences of the test application, read by the screens under test, so values
     * written here are what they see.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /** Wanda's courses screen (the first tab) for her stored exam category, once all its requests have answered. */
    private fun coursesTab(catId: String, catName: String): RecommendedCourseFragment {
        signIn("tok-w16-16160")
        // commit rather than apply, so the category is written before the activity is built on the
        // next line.
        prefs.edit().putString("catId", catId).putString("catName", catName).commit()
        val screen = Robolectric.buildActivity(RecommendedCourseActivity::class.java).setup().get()
        // The explore page at index 1 needs a view before its firstCategoryId can be awaited.
        waitUntil { screen.pagerAdapter.getFragment(1).view != null }
        val explore = screen.pagerAdapter.getFragment(1) as ExploreCourseFragment
        val tab = screen.pagerAdapter.getFragment(0) as RecommendedCourseFragment
        // Three conditions must hold: the tab has rows, the explore page has picked its first
        // category, and the analytics counts answer is stored. Returning earlier would let a late
        // answer change what a test asserts.
        waitUntil { tab.courseAdapter.itemCount > 0 && explore.firstCategoryId != null && prefs.contains("GetUserAnalyticsCounts") }
        return tab
    }

    private fun RecommendedCourseFragment.titles() = (binding.wvAnswer as RecyclerView).rowTexts(android.R.id.text1)

    @Test
    fun theCategoryCoursesComeTenAPageAndATappedCourseOpens() {
        val tab = coursesTab("16160", "Zyxo w16 exam")
        assertEquals("Zyxo w16 exam package", tab.binding.tvAnswerUserName.text.toString())
        assertEquals((1..10).map { "W16 course %02d".format(it) }, tab.titles())

        // The next page comes at the end of the list, and it is the last one.
        val scroll = tab.binding.llAnswerLayout as NestedScrollView
        // An exact 1080 by 800 size makes the scroll view shorter than its content, so scrolling
        // to 100000 reaches the end of the list.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        scroll.layout(0, 0, 1080, 800)
        // Offline, the end of the list asks for nothing, and paging goes on once back online.
        val network = shadowOf(tab.requireContext().getSystemService(ConnectivityManager::class.java))
        // The current network info is kept so it can be restored after going offline.
        val online = tab.requireContext().getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network, reaching the end starts no request: isLoading stays false and
        // page stays 0.
        network.setActiveNetworkInfo(null)
        scroll.scrollTo(0, 100_000)
        assertEquals(listOf(false, 0), listOf(tab.isLoading, tab.page))
        network.setActiveNetworkInfo(online)
        // Scrolling back to the top first gives the next scroll to the end a change to report. The
        // second page takes the count from 10 to 12 and clears hasMorePages.
        scroll.scrollTo(0, 0)
        scroll.scrollTo(0, 100_000)
        waitUntil { tab.courseAdapter.itemCount == 12 }
        assertFalse(tab.hasMorePages)

        // Titles are read after paging, so the index of course 12 matches the laid-out child
        // tapped next, wherever that row sits.
        val titles = tab.titles()
        (tab.binding.wvAnswer as RecyclerView).getChildAt(titles.indexOf("W16 course 12")).performClick()
        val course = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, course.component!!.className)
        assertEquals("16172", course.getStringExtra("courseId"))
    }

    /** Once the learn tab has cached Wanda's categories, the courses screen names her category and lists its courses. */
    @Test
    fun afterTheLearnTabTheCoursesScreenNamesTheCachedCategoryAndListsItsCourses() {
        signIn("tok-w16-16160")
        // Opening the learn tab caches the categories under CAT_ARRAYLIST; unlike coursesTab, no
        // catId is written here.
        open(LearnFragmentNew())
        waitUntil { prefs.getString("CAT_ARRAYLIST", null) != null }
        val screen = Robolectric.buildActivity(RecommendedCourseActivity::class.java).setup().get()
        waitUntil { screen.pagerAdapter.getFragment(0).view != null }
        val tab = screen.pagerAdapter.getFragment(0) as RecommendedCourseFragment
        waitUntil { tab.courseAdapter.itemCount > 0 }
        // The first tab's title is the category name followed by Courses.
        assertEquals("Zyxo w16 exam Courses", screen.binding.tabLayout.getTabAt(0)!!.text.toString())
        assertEquals("Zyxo w16 exam package", tab.binding.tvAnswerUserName.text.toString())
        assertEquals((1..10).map { "W16 course %02d".format(it) }, tab.titles())
    }

    @Test
    fun thePartnerFilterListsOnlyPartnerCoursesAndSaysWhenThereAreNone() {
        val tab = coursesTab("16160", "Zyxo w16 exam")
        // tvQuestion opens the filter sheet; choosing the partner option closes it and reloads the
        // list.
        tab.binding.tvQuestion.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(ViewIds.radio_partner_courses).performClick()
        assertFalse(sheet.isShowing)
        waitUntil { tab.courseAdapter.itemCount == 2 }
        assertEquals(listOf("W16 course 04", "W16 course 11"), tab.titles())
        // A later partner page adds to the rows shown.
        tab.hasMorePages = true
        // Forcing hasMorePages and bumping partnerPage makes loadPartnerCourses ask for the next
        // partner page. hasMorePages turning false marks that its answer came back.
        tab.partnerPage++
        tab.loadPartnerCourses()
        waitUntil { !tab.hasMorePages }
        assertEquals(2, tab.courses.size)

        // A second coursesTab call signs in again and builds a fresh activity for category 16170,
        // which lists a single course.
        val quiet = coursesTab("16170", "Zyxo w16 quiet exam")
        assertEquals(listOf("W16 quiet course"), quiet.titles())
        quiet.binding.tvQuestion.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.radio_partner_courses).performClick()
        // No partner courses: the placeholder shows No Courses Found and paging stops.
        val placeholder = quiet.binding.llUpvote as PlaceholderRetryBinding
        waitUntil { placeholder.tvPlaceholder.text.toString() == "No Courses Found" }
        assertEquals(View.VISIBLE, placeholder.rootView.visibility)
        assertFalse(quiet.hasMorePages)
        // Back to all courses, the list shows again.
        quiet.binding.tvQuestion.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.radio_all_courses).performClick()
        waitUntil { quiet.courseAdapter.itemCount == 1 }
        // Back on all courses, the list is visible again and the placeholder is gone.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(quiet.binding.wvAnswer.visibility, placeholder.rootView.visibility))
    }

    @Test
    fun aCategoryThatAnswersAfterTheTabIsGoneCrashesNothing() {
        val tab = coursesTab("16160", "Zyxo w16 exam")
        var crash: Throwable? = null
        // Errors RxJava cannot deliver reach this handler, so a crash from the late answer is
        // recorded instead of being thrown on another thread.
        RxJavaPlugins.setErrorHandler { crash = it }
        try {
            tab.defaultCategoryId = "2701"
            // Category 2701 is selected and the tab removed straight after, so the answer arrives
            // with no view to fill.
            tab.selectCategory(0)
            tab.parentFragmentManager.beginTransaction().remove(tab).commitNow()
            // Waits up to 1.5 seconds of wall time, stopping early on a crash; reaching the
            // deadline with no crash is the pass.
            val until = System.currentTimeMillis() + 1_500
            waitUntil { crash != null || System.currentTimeMillis() > until }
        } finally {
            // Reset in finally, so the handler never carries into later tests, even when the wait
            // throws.
            RxJavaPlugins.reset()
        }
        assertNull(crash)
    }

    @Test
    fun aCategoryWithoutCoursesEmptiesTheListAndSaysSo() {
        val tab = coursesTab("16160", "Zyxo w16 exam")
        tab.defaultCategoryId = "2701"
        // Category 2701 has no courses, so the list empties and the placeholder says No courses
        // available.
        tab.selectCategory(0)
        val placeholder = tab.binding.llUpvote as PlaceholderRetryBinding
        waitUntil { placeholder.rootView.visibility == View.VISIBLE }
        assertEquals("No courses available", placeholder.tvPlaceholder.text.toString())
        assertEquals(emptyList<String>(), tab.titles())
    }

    @Test
    fun viewPlansOpensThePlansOfAnUnboughtPackageAndACategoryWithoutOneStays() {
        val tab = coursesTab("16160", "Zyxo w16 exam")
        // tvAnswer opens the plans. For 16160 it starts PaymentBaseActivity with catId as a string
        // and bundleId as the same number as an int.
        tab.binding.tvAnswer.performClick()
        val screen = shadowOf(tab.requireActivity())
        // peek waits without taking the intent, so nextStartedActivity below still returns it.
        waitUntil { screen.peekNextStartedActivity() != null }
        val plans = screen.nextStartedActivity
        assertEquals(PaymentBaseActivity::class.java.name, plans.component!!.className)
        assertEquals("16160", plans.getStringExtra("catId"))
        assertEquals(16160, plans.getIntExtra("bundleId", 0))

        val quiet = coursesTab("16170", "Zyxo w16 quiet exam")
        // Toasts are reset, so the wait below sees only the toast this click raises. Category
        // 16170 has no package to buy, so nothing starts.
        ShadowToast.reset()
        quiet.binding.tvAnswer.performClick()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertNull(shadowOf(quiet.requireActivity()).nextStartedActivity)
    }
}
