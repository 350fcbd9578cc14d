/*
 * Checks that a course URI ending in a number selects the course with that course_id, not the row
 * with that id. So 42 finds the first course inserted, and update and delete through it touch only
 * that course.
 */
package com.valmerix.sqlite

import android.net.Uri
import com.valmerix.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class CourseProviderTest {

    @Test
    fun coursesAreAddressedByCourseId() {
        val cr = resolver()
        val courses = SatContract.Courses.COURSES_URI
        cr.insert(courses, values("course_id" to "42", "course_string" to "{a}", "course_date" to "2024-01-01"))
        cr.insert(courses, values("course_id" to "7", "course_string" to "{b}", "course_date" to "2024-01-02"))
        // Rows come back in insertion order.
        assertEquals(listOf("42", "7"), cr.strings(courses, "course_id"))

        val item = Uri.withAppendedPath(courses, "42")
        assertEquals(listOf("{a}"), cr.strings(item, "course_string"))
        assertEquals(1, cr.update(item, values("course_string" to "{c}"), null, null))
        assertEquals(listOf("{c}"), cr.strings(item, "course_string"))
        // After the delete only course 7 remains.
        assertEquals(1, cr.delete(item, null, null))
        assertEquals(listOf("7"), cr.strings(courses, "course_id"))
    }
}
