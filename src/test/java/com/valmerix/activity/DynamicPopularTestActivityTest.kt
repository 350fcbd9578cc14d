package com.valmerix.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class DynamicPopularTestActivityTest {

    @Test
    fun theCoursesWithTestsAreOfferedAndTheWrongAnswersArePractised() {
        // Asha is enrolled in three courses with tests and answered one question wrong.
        signIn("tok-asha-1")
        val screen = Robolectric.buildActivity(DynamicPopularTestActivity::class.java).setup().get()
        waitUntil { (screen.binding.rvCourseTest as RecyclerView).adapter?.itemCount == 3 }
        waitUntil { screen.binding.tvPracticeIncorrectQuestion.text.endsWith("(1)") }
        assertEquals(View.VISIBLE, screen.binding.tvPracticeIncorrectQuestion.visibility)

        screen.binding.tvPracticeIncorrectQuestion.performClick()
        var started: android.content.Intent? = null
        waitUntil { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(TestActivity::class.java.name, started!!.component!!.className)
        assertEquals(true, started!!.getBooleanExtra("isForMarkedQuestions", false))
        val practice = Robolectric.buildActivity(TestActivity::class.java, started).setup().get()
        assertEquals(1, practice.questionList.size)
    }
}
