package com.valmerix.Course

import android.content.Intent
import com.valmerix.AppTestRunner
import com.valmerix.fragment.signIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CourseActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openCourse(token: String, courseId: String): CourseActivity {
        signIn(token)
        val intent = Intent(app, CourseActivity::class.java).putExtra("courseId", courseId)
        return Robolectric.buildActivity(CourseActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheCourseWithItsChaptersContentsAndTests() {
        val course = openCourse("tok-kiran-1401", "14001")
        waitFor { "English Grammar Essentials" in course.screenTexts() }
        println(course.screenTexts())
        assertTrue("Nouns quiz" in course.screenTexts())
    }
}
