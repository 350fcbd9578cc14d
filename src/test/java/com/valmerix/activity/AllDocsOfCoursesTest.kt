/*
 * Tests drive AllDocsOfCourses as the first page of RecommendedDocActivity's pager, after
 * LearnFragmentNew has cached the 1601 user's categories and enrolled courses in default shared
 * preferences. The fragment swaps between two lists in one view: the courses of the chosen
 * category, and the documents of a tapped course grouped by chapter. The document list loads in
 * pages and goes back to the courses on the back key. openDocs can drop the cached enrolled
 * courses so the screen fetches them itself, and laidOut lays a RecyclerView out in a tall box so
 * the row helpers find every child. The last test calls the static filterCoursesByCategory on
 * courses parsed with Gson.
 */
package com.valmerix.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.datamodels.Course
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.open
import com.valmerix.fragment.rowTexts
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.payment.ui.PaymentBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class AllDocsOfCoursesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /** Uma's recommended documents, opened as the courses screen does, after her learn tab cached her courses. */
    private fun openDocs(keepCourses: Boolean = true): AllDocsOfCourses {
        signIn("tok-uma-1601")
        open(LearnFragmentNew())
        // Both the category list and the enrolled courses must be cached before the screen is
        // built, since it reads them when it starts.
        waitUntil { prefs.getString("CAT_ARRAYLIST", null) != null && prefs.getString("enrolled_course", null) != null }
        // commit writes synchronously before the screen exists, so the screen finds no cached
        // courses.
        if (!keepCourses) prefs.edit().remove("enrolled_course").commit()
        val screen = Robolectric.buildActivity(RecommendedDocActivity::class.java,
            Intent(app, RecommendedDocActivity::class.java).putExtra("viewed", true)).setup().get()
        // The pager creates its first page asynchronously, and the test waits until that
        // fragment's view exists.
        waitUntil { screen.pagerAdapter.getFragment(0).view != null }
        return screen.pagerAdapter.getFragment(0) as AllDocsOfCourses
    }

    /**
     * A 30 000-pixel-high box lets every row of the longest list here, twelve chapters plus the
     * two cards, be laid out at once.
     */
    private fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1080, 30_000) }

    /** The chapter titles the list shows, row by row (the offer card and the banner have none). */
    private fun AllDocsOfCourses.shownChapters() = binding.rvContent.laidOut().let { list ->
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(ViewIds.tvChapterTitle)?.text?.toString() }
    }

    private fun AllDocsOfCourses.courses() = binding.rvRecommendedContent.rowTexts(ViewIds.tvTitle)

    private fun AllDocsOfCourses.tapCourse(title: String) {
        val list = binding.rvRecommendedContent
        // The title must be on screen, because indexOf returns -1 otherwise and getChildAt then
        // gives null; the click goes to the row's llMain view.
        list.getChildAt(courses().indexOf(title)).findViewById<View>(ViewIds.llMain).performClick()
    }

    @Test
    fun aCourseOfTheFirstCategoryListsItsDocumentsByChapterAndBackReturnsToTheCourses() {
        val docs = openDocs()
        // The header names the first category's package.
        assertEquals("A-level Mathematics package", docs.binding.tvAddExamTitle.text.toString())
        assertEquals(listOf("Pure Mathematics 1", "Mechanics", "Further Statistics", "Mathematics in Video"), docs.courses())

        docs.tapCourse("Pure Mathematics 1")
        // docsAdapter is set once the course's documents arrive.
        waitUntil { docs.docsAdapter != null }
        assertEquals(View.VISIBLE, docs.binding.rvContent.visibility)
        // The document list replaces the course list in the same fragment.
        assertEquals(View.GONE, docs.binding.rvRecommendedContent.visibility)
        // Ten chapters come a page; the end of the list brings the rest. Each shows once, beside
        // the offer card and the banner.
        docs.binding.rvContent.laidOut()
        // Laying the list out reaches its end, which loads the next page; hasMore turns false once
        // that second page brings the last two of twelve chapters, Integration and Vectors.
        waitUntil { !docs.hasMore }
        assertEquals(listOf("Sets", "Relations", "Functions", "Quadratics", "Inequalities", "Sequences", "Series", "Logarithms",
            "Trigonometry", "Differentiation", "Integration", "Vectors"), docs.shownChapters())
        // The first laid-out child is Sets, so neither card comes first.
        val sets = docs.binding.rvContent.laidOut().getChildAt(0)
        assertEquals("Sets", sets.findViewById<TextView>(ViewIds.tvChapterTitle).text.toString())
        // Each chapter row holds its own list of documents, read through android.R.id.text1.
        assertEquals(listOf("Sets: notes", "Subsets and supersets"), sets.findViewById<RecyclerView>(ViewIds.rvContnt).rowTexts(android.R.id.text1))

        // The back key sent to the fragment's view goes from documents back to courses instead of
        // leaving the screen.
        docs.requireView().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals(View.GONE, docs.binding.rvContent.visibility)
        assertEquals(View.VISIBLE, docs.binding.rvRecommendedContent.visibility)
    }

    @Test
    fun aLockedCourseAsksForThePackageOrForANewerApp() {
        val docs = openDocs()
        // Mechanics names no app version, so it opens in any.
        docs.tapCourse("Mechanics")
        // Mechanics is locked behind the category's package plan.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Access all the content of the A-level Mathematics package with a plan.",
            dialog.findViewById<TextView>(ViewIds.tvStartInfinity).text.toString())
        dialog.findViewById<View>(ViewIds.tvDialogText).performClick()
        val plans = shadowOf(docs.requireActivity()).nextStartedActivity
        assertEquals(PaymentBaseActivity::class.java.name, plans.component!!.className)
        // The plan screen is started with catId 1601.
        assertEquals("1601", plans.getStringExtra("catId"))

        // Further Statistics opens from app version 99 on.
        docs.tapCourse("Further Statistics")
        assertEquals("This needs a newer version of the app.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun anotherCategoryListsItsCoursesAndACourseWithoutDocumentsShowsNone() {
        val docs = openDocs()
        // Mathematics in Video has no documents, so the no-data view shows its message.
        docs.tapCourse("Mathematics in Video")
        waitUntil { docs.binding.nodataView.llNoData.visibility == View.VISIBLE }
        assertEquals("No documents found", docs.binding.nodataView.tvNoData.text.toString())

        docs.requireView().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // The second category chip switches the header and the course list to the English package.
        docs.binding.rvCourseCategories.laidOut().getChildAt(1).performClick()
        assertEquals("A-level English package", docs.binding.tvAddExamTitle.text.toString())
        assertEquals(listOf("Poetry and Prose"), docs.courses())
    }

    @Test
    fun withoutCachedCoursesOfTheCategoryTheEnrolledCoursesAreFetched() {
        val docs = openDocs(keepCourses = false)
        // Fetched courses arrive asynchronously; the list holds five, with Poetry and Prose from
        // the English category at index 3.
        waitUntil { docs.courseAdapter.itemCount == 5 }
        assertEquals("Poetry and Prose", docs.courses()[3])
        // A fetched course opens as a cached one does.
        docs.tapCourse("Pure Mathematics 1")
        // A fetched course loads its chapters the same way a cached one does.
        waitUntil { docs.docsAdapter != null }
        assertEquals(listOf("Sets", "Relations", "Functions"), docs.shownChapters().take(3))
    }

    @Test
    fun theCategoryFilterKeepsCoursesWithContentInTheCategoryOrASubCategoryOnce() {
        val courses: List<Course> = Gson().fromJson("""[
            {"courseId": "1", "docCount": 2, "sections": [{"id": "7"}, {"id": "7"}]},
            {"courseId": "2", "videoCount": 1, "sections": [{"id": "3", "children": [{"id": "7"}]}]},
            {"courseId": "3", "sections": [{"id": "7"}]},
            {"courseId": "4", "docCount": 1, "sections": [{"id": "8"}]},
            {"courseId": "1", "docCount": 2, "sections": [{"id": "7"}]}]""", object : TypeToken<List<Course>>() {}.type)
        // For category 7, course 1 is kept once, even though section 7 appears twice in it and the
        // course is listed twice. Course 2 qualifies through a child of section 3 and its video
        // count. Course 3 has section 7 but no document or video count, and course 4's only
        // section is 8.
        assertEquals(listOf("1", "2"), AllDocsOfCourses.filterCoursesByCategory("7", courses).map { it.courseId })
        // "all" skips the filter: every course stays, in order, duplicates and courses without
        // content included.
        assertEquals(listOf("1", "2", "3", "4", "1"), AllDocsOfCourses.filterCoursesByCategory("all", courses).map { it.courseId })
    }
}
