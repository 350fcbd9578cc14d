package com.valmerix.activity

import android.view.View
import com.valmerix.AppTestRunner
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class RecommendedCourseActivityTest {

    /** Rekha attempted one test and spent 10 + 5 minutes on a document and a video of her course. */
    @Test
    fun theCoursesScreenShowsTheUsersLearningCounts() {
        signIn("tok-reco-13001")
        val screen = Robolectric.buildActivity(RecommendedCourseActivity::class.java).setup().get()
        waitUntil { screen.binding.tvTestAttempted.text.toString() == "1" }
        assertEquals("2", screen.binding.tvDocVideoViewed.text.toString())
        assertEquals("15m", screen.binding.tvLearningTime.text.toString())
        assertEquals(View.VISIBLE, screen.binding.llOptions.visibility)
    }
}
