/*
 * Follows the path from the second tab of the tests screen to the dynamic test screen, then on to
 * a practice of wrongly answered questions. Each step takes the intent recorded by Robolectric's
 * shadow and builds the next activity from it by hand. The chain of screens is therefore checked
 * one launch at a time, with polling wherever a screen loads its data.
 */
package com.valmerix.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.google.android.material.tabs.TabLayout
import com.valmerix.ViewIds
import com.valmerix.fragment.UnAttemptedTestFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(AppTestRunner::class)
class DynamicPopularTestActivityTest {

    /** The practice's answer sounds, which Robolectric's media player plays only when told of them. */
    @Before
    fun knowTheSounds() {
        // Returning an empty MediaInfo for every data source lets the shadow player accept any
        // sound the practice loads.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    @Test
    fun theCoursesWithTestsAreOfferedAndTheWrongAnswersArePractised() {
        // Asha is enrolled in three courses with tests and answered one question wrong.
        signIn("tok-asha-1")
        // The test tab (second page of the tests screen) opens it with "create your own test".
        val tests = Robolectric.buildActivity(RecommendedTestActivity::class.java).setup().get()
        tests.findViewById<TabLayout>(ViewIds.tabs).getTabAt(1)!!.select()
        (tests.pagerAdapter.getFragment(1) as UnAttemptedTestFragment).binding!!.cvDynamicTestOthers.performClick()
        // Robolectric records the launch instead of running it, so the recorded intent is used to
        // build the next screen.
        val opened = shadowOf(tests).nextStartedActivity
        assertEquals(DynamicPopularTestActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(DynamicPopularTestActivity::class.java, opened).setup().get()
        waitUntil { (screen.binding.rvCourseTest as RecyclerView).adapter?.itemCount == 3 }
        // The number in brackets is the count of wrong answers, which is one for this user.
        waitUntil { screen.binding.tvPracticeIncorrectQuestion.text.endsWith("(1)") }
        assertEquals(View.VISIBLE, screen.binding.tvPracticeIncorrectQuestion.visibility)

        screen.binding.tvPracticeIncorrectQuestion.performClick()
        var started: android.content.Intent? = null
        // The launch can come after the screen's own work, so the loop keeps polling the shadow
        // and keeps the first intent it finds in started.
        waitUntil { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(TestActivity::class.java.name, started!!.component!!.className)
        assertEquals(true, started!!.getBooleanExtra("isForMarkedQuestions", false))
        val practice = Robolectric.buildActivity(TestActivity::class.java, started).setup().get()
        // The practice holds one question, matching the single wrong answer.
        assertEquals(1, practice.questionList.size)
    }
}
