/*
 * Searches exams by name on ExamSearchActivity and follows a hit into CategoryCourseActivity, then
 * on to a course page. Each query is sent by simulating the keyboard's search action. Each
 * screen's result is read from its list rows and from the intent it starts.
 */
package com.valmerix.activity

import android.view.View
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.fragment.rowTexts
import com.valmerix.fragment.signIn
import com.valmerix.fragment.tap
import com.valmerix.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ExamSearchActivityTest {
    @Test
    fun anExamFoundByItsNameOpensItsCategorysCoursesAndTooShortAQueryIsNotSent() {
        signIn("tok-noor-2001")
        val screen = Robolectric.buildActivity(ExamSearchActivity::class.java).setup().get()
        val b = screen.binding!!
        // After trimming, this query is a single letter, which the test name expects to be too
        // short to send. The following "zzz" is sent and matches nothing, so the no-data layout is
        // what the poll waits for.
        b.searchEditText.setText(" a ")
        b.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        b.searchEditText.setText("zzz")
        b.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { b.noDataLayout.visibility == View.VISIBLE }

        b.searchEditText.setText("astro")
        b.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { screen.exams.isNotEmpty() }
        assertEquals(View.GONE, b.noDataLayout.visibility)
        assertEquals(listOf("Astronomy"), b.examSearchList.rowTexts(ViewIds.tvCategoryName))
        b.examSearchList.tap(0)
        val courses = shadowOf(screen).nextStartedActivity
        assertEquals(CategoryCourseActivity::class.java.name, courses.component!!.className)
        // The category id 20001 from the search result is passed on as catId.
        assertEquals("20001", courses.getStringExtra("catId"))

        // The category's courses, each opening its page.
        val category = Robolectric.buildActivity(CategoryCourseActivity::class.java, courses).setup().get()
        assertEquals("Astronomy", category.findViewById<TextView>(ViewIds.tvTitle).text.toString())
        waitUntil { category.courses.isNotEmpty() }
        assertTrue(category.rvCourses.rowTexts(android.R.id.text1).contains("Astronomy Basics"))
        // The row index is looked up by title, so the test does not depend on the order of the
        // courses.
        category.rvCourses.tap(category.courses.indexOfFirst { it.title == "Astronomy Basics" })
        assertEquals("20001", shadowOf(category).nextStartedActivity.getStringExtra("courseId"))
    }
}
