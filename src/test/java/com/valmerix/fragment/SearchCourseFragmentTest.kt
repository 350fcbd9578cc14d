package com.valmerix.fragment

import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.valmerix.AppTestRunner
import com.valmerix.Course.CourseActivity
import com.valmerix.ViewIds
import com.valmerix.activity.CategoryCourseActivity
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.openSearch
import com.valmerix.activity.shown
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.BundleItem
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.signin_signup.ui.nextStarted
import com.valmerix.sqlite.CacheStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Taps the view of the given id in a list's row. */
fun RecyclerView.tap(position: Int, id: Int = View.NO_ID) {
    measure(0, 0)
    layout(0, 0, 1080, 10_000)
    val row = getChildAt(position)
    (if (id == View.NO_ID) row else row.findViewById(id)).performClick()
}

/** The search's kept enrolled courses, as the learn tab keeps them. */
fun keepEnrolledCourses() = CacheStore.save(RuntimeEnvironment.getApplication(), "enrolled_courses",
    """[{"courseId":"20001","title":"Astronomy Basics","catName":"Astronomy"}]""")

@RunWith(AppTestRunner::class)
class SearchCourseFragmentTest {
    /** The course results of a search, once shown (or the card saying there are none). */
    private fun results(token: String, query: String): SearchCourseFragment {
        val fragment = openSearch(token, query).shown as SearchCourseFragment
        val b = fragment.binding!!
        waitUntil { b.gvList.visibility == View.VISIBLE || b.placholder.llNoResult.visibility == View.VISIBLE }
        return fragment
    }

    /**
     * Scrolls the results until what lies under them comes into view, as a user does; the window
     * tells its scroll listeners when it draws, which it does not under Robolectric.
     */
    private fun scrollDown(fragment: SearchCourseFragment) {
        fragment.binding!!.nsvoverview.scrollTo(0, 100_000)
        val observer = fragment.binding!!.nsvoverview.viewTreeObserver
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(observer)
    }

    private val events get() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.map { it.name }

    @Test
    fun coursesExamsAndWhatElseTheQueryFindsAreShownAndOpen() {
        val fragment = results("tok-noor-2001", "astro")
        val b = fragment.binding!!
        assertEquals(listOf("Astronomy Basics", "Astrophysics Primer"), b.gvList.rowTexts(android.R.id.text1))
        assertEquals(View.VISIBLE, b.tvViewAll.visibility)
        assertEquals("View all courses of Astronomy", b.tvExploreAllCourses.text.toString())
        b.tvExploreAllCourses.performClick()
        assertEquals("20001", nextStarted().getStringExtra("catId"))

        // The exam found has a package the user's plan covers: its courses open.
        waitUntil { b.llExams.visibility == View.VISIBLE }
        assertEquals(listOf("Astronomy"), b.rvExam.rowTexts(android.R.id.text1))
        b.rvExam.tap(0)
        val category = nextStarted()
        assertEquals(CategoryCourseActivity::class.java.name, category.component!!.className)
        assertEquals("Astronomy", category.getStringExtra("catName"))

        scrollDown(fragment)
        waitUntil { fragment.tests!!.size == 2 }
        assertEquals(0, fragment.requireActivity().window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // At most three of the courses, documents and videos; a course shows what it holds.
        assertEquals(listOf("Astronomy Basics", "Astrophysics Primer", "Astronomy notes | The night sky"), b.rvSearchContent.rowTexts(ViewIds.tvContentTitle))
        val basics = b.rvSearchContent.getChildAt(0)
        assertEquals("1 Doc", basics.findViewById<android.widget.TextView>(ViewIds.tvDocumentCount).text.toString() + " " +
            basics.findViewById<android.widget.TextView>(ViewIds.tvLabelDocuments).text)
        assertEquals(View.GONE, basics.findViewById<View>(ViewIds.llVideos).visibility)
        b.rvSearchContent.tap(0, ViewIds.mCardView)
        assertEquals("20001", nextStarted().getStringExtra("courseId"))
        b.rvSearchContent.tap(2, ViewIds.mCardView)
        val doc = nextStarted()
        assertEquals(DocViewerActivity::class.java.name, doc.component!!.className)
        assertEquals(20001L, doc.getLongExtra("conId", 0))
        assertEquals(listOf("Astronomy Quiz", "Astrophysics Mock"), b.rvSearchTest.rowTexts(android.R.id.text1))
        b.rvSearchTest.tap(1)
        assertEquals("20002", nextStarted().getStringExtra("quizId"))

        // The user has the category's plan: one package, without the header.
        waitUntil { b.llPackages.visibility == View.VISIBLE }
        assertEquals(1, b.rvStudyPackages.adapter!!.itemCount)
        b.inAskaI.tvAskAi.performClick()
        assertEquals("astro", nextStarted().getStringExtra("question"))
    }

    @Test
    fun aCategoryWithoutResultsFallsBackToAllAndNothingFoundOffersTheUsersCourses() {
        keepEnrolledCourses()
        val fragment = results("tok-noor-2001", "astro")
        val b = fragment.binding!!
        b.tvCategoryFilter.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val list = sheet.findViewById<RecyclerView>(ViewIds.rvFilterCategory)!!
        list.tap(1, ViewIds.rbCategory)
        waitUntil { ShadowToast.getLatestToast() != null && b.tvCategoryFilter.text.toString() == "All" && b.gvList.visibility == View.VISIBLE }
        assertEquals("No courses found for Mathematics\nShowing all results ", ShadowToast.getTextOfLatestToast())
        assertEquals("All", b.tvCategoryFilter.text.toString())
        assertEquals(2, fragment.displayedCourses!!.size)
        assertEquals(View.GONE, b.tvViewAll.visibility)

        val none = results("tok-noor-2001", "nebula").binding!!
        assertEquals(View.VISIBLE, none.placholder.llNoResult.visibility)
        assertEquals("No results found for 'nebula'\n You can try again with other words.", none.placholder.tvExploreAllCourses.text.toString())
        assertEquals(listOf("Astronomy Basics"), none.rvEnrolledCourses.rowTexts(android.R.id.text1))
        none.rvEnrolledCourses.tap(0)
        assertEquals(CourseActivity::class.java.name, nextStarted().component!!.className)
        none.placholder.tvExploreCourse.performClick()
        val explore = nextStarted()
        assertEquals(JoinNewCourseActivity::class.java.name, explore.component!!.className)
        assertTrue(explore.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun aRefusedSearchShowsNothingFoundAndAPackageNotCoveredOpensThePlans() {
        val refused = results("tok-unknown-20", "astro").binding!!
        assertEquals(View.VISIBLE, refused.placholder.llNoResult.visibility)
        assertEquals(View.GONE, refused.llExams.visibility)
        assertTrue(events.contains("Er_atmptTest"))

        val fragment = results("tok-omar-2002", "astro")
        waitUntil { fragment.binding!!.llExams.visibility == View.VISIBLE }
        fragment.binding!!.rvExam.tap(0)
        val plans = nextStarted()
        assertEquals(PaymentBaseActivity::class.java.name, plans.component!!.className)
        assertEquals("B-ASTRO", plans.getStringExtra("bundleId"))
        // Not the category's plan holder: the packages come after their header.
        waitUntil { fragment.binding!!.llPackages.visibility == View.VISIBLE }
        assertEquals("Study packages", (fragment.binding!!.rvStudyPackages.adapter as com.valmerix.adapter.StudyPackageAdapter).packages[0].displayName)
    }

    @Test
    fun moreThanFiveExamPackagesShowFourUntilViewMore() {
        val fragment = results("tok-noor-2001", "astro")
        val b = fragment.binding!!
        val six = Gson().fromJson("[" + (1..6).joinToString(",") { """{"catId":"$it","catName":"Exam $it"}""" } + "]",
            Array<BundleItem>::class.java)
        fragment.showPackageCategories(ArrayList(six.toList()))
        assertEquals(4, b.rvExam.adapter!!.itemCount)
        assertEquals(View.VISIBLE, b.tvSeeMore.visibility)
        b.tvSeeMore.performClick()
        assertEquals(6, b.rvExam.adapter!!.itemCount)
        assertEquals("View less", b.tvSeeMore.text.toString())
        b.tvSeeMore.performClick()
        assertEquals(4, b.rvExam.adapter!!.itemCount)
        fragment.showPackageCategories(ArrayList(six.take(5)))
        assertEquals(5, b.rvExam.adapter!!.itemCount)
        assertEquals(View.GONE, b.tvSeeMore.visibility)
    }
}
