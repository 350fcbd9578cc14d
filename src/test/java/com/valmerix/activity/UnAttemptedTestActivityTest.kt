/*
 * Checks that UnAttemptedTestActivity lists only those enrolled courses of the intent's category
 * whose tests the signed-in user has not attempted. Enrolment comes from a JSON array in the
 * default preferences and attempts from the user's account. The result is read back from the
 * UnattemptedChapterAdapter, grouped by course title.
 */
package com.valmerix.activity

import android.content.Intent
import androidx.preference.PreferenceManager
import com.valmerix.AppTestRunner
import com.valmerix.adapter.UnattemptedChapterAdapter
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class UnAttemptedTestActivityTest {

    @Test
    fun theTestsNotAttemptedInTheCategoryAreListedUnderTheirCourse() {
        // Asha attempted "Linear Equations" (course 101) and "Series" (201), not "Triangles" (102).
        signIn("tok-asha-1")
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the activity already sees this list when it is
        // created; course 201 carries catId "2" and so falls outside the requested category "1".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("enrolled_course",
            """[{"courseId":"101","title":"Algebra Basics","catId":"1"},{"courseId":"102","title":"Geometry in Practice","catId":"1"},
               {"courseId":"201","title":"Logical Reasoning","catId":"2"}]""").commit()
        val intent = Intent(app, UnAttemptedTestActivity::class.java).putExtra("catId", "1").putExtra("catName", "Maths")
        val screen = Robolectric.buildActivity(UnAttemptedTestActivity::class.java, intent).setup().get()
        // The adapter is attached only after loading ends, so its presence marks the list as ready
        // to read.
        waitUntil { screen.rvContent.adapter != null }
        val adapter = screen.rvContent.adapter as UnattemptedChapterAdapter
        assertEquals(listOf("Geometry in Practice"), adapter.chapterNames)
        // Course 102's entry holds one unattempted test, 1002.
        assertEquals(listOf("1002"), adapter.testsByChapter["Geometry in Practice"]!!.map { it.testId })
    }
}
