/*
 * Tests of the learning-counts screen. The counts come from a request, and the screen stores the
 * returned JSON in shared preferences under GetUserAnalyticsCounts; when offline, it shows that
 * stored JSON instead. The second test starts on the streak screen and follows the intent it fires
 * into a new activity. It then checks which screen each count row opens.
 */
package com.valmerix.activity

import android.net.ConnectivityManager
import android.view.View
import androidx.preference.PreferenceManager
import com.valmerix.AppTestRunner
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class RecommendedCourseActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Rekha attempted one test and spent 10 + 5 minutes on a document and a video of her course. */
    @Test
    fun theCoursesScreenShowsTheUsersLearningCounts() {
        signIn("tok-reco-13001")
        val screen = Robolectric.buildActivity(RecommendedCourseActivity::class.java).setup().get()
        // Waits on the test count, since the same load fills all the counts.
        waitUntil { screen.binding.tvTestAttempted.text.toString() == "1" }
        // Documents and videos are added into one number: 1 + 1 = 2.
        assertEquals("2", screen.binding.tvDocVideoViewed.text.toString())
        // Minutes are summed and shown with an "m" suffix: 10 + 5 gives "15m".
        assertEquals("15m", screen.binding.tvLearningTime.text.toString())
        assertEquals(View.VISIBLE, screen.binding.llOptions.visibility)
    }

    /** The streak screen's "start learning" opens the courses screen; each count opens what it counts. */
    @Test
    fun theStreakScreenOpensTheCoursesScreenWhoseCountsLeadOn() {
        signIn("tok-w16-16160")
        val streak = Robolectric.buildActivity(StreakDetailActivityNew::class.java).setup().get()
        streak.binding.reactivateStreak.cvStartLarning.performClick()
        val next = shadowOf(streak).nextStartedActivity
        streak.finish()
        assertEquals(RecommendedCourseActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(RecommendedCourseActivity::class.java, next).setup().get()
        // The stored JSON appears once the counts have loaded, so it marks the screen as ready.
        waitUntil { PreferenceManager.getDefaultSharedPreferences(app).contains("GetUserAnalyticsCounts") }

        screen.binding.llDocVideoViewed.performClick()
        val docs = shadowOf(screen).nextStartedActivity
        assertEquals(RecommendedDocActivity::class.java.name, docs.component!!.className)
        assertTrue(docs.getBooleanExtra("viewed", false))
        screen.binding.llTestAttempted.performClick()
        val tests = shadowOf(screen).nextStartedActivity
        assertEquals(RecommendedTestActivity::class.java.name, tests.component!!.className)
        // The tests screen opens on tab 2.
        assertEquals(2, tests.getIntExtra("selectedTab", 0))
        screen.binding.llLearningTime.performClick()
        assertEquals(StreakDetailActivityNew::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** Offline, the counts kept from the last visit stay; with no learning time the options row hides. */
    @Test
    fun offlineTheKeptCountsShowAndNoLearningTimeHidesTheOptions() {
        signIn("tok-w16-16160")
        // The stored counts are 3 tests, 4 documents plus 1 video, and a learning time of "0".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("GetUserAnalyticsCounts",
            """{"testAttemptedCount":3,"docsViewedCount":4,"videosViewedCount":1,"learningTime":"0"}""").commit()
        // Removing the active network keeps the screen from refreshing, so it falls back to the
        // stored JSON.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val screen = Robolectric.buildActivity(RecommendedCourseActivity::class.java).setup().get()
        // No request refreshes them.
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertEquals("3", screen.binding.tvTestAttempted.text.toString())
        // 4 documents plus 1 video give 5.
        assertEquals("5", screen.binding.tvDocVideoViewed.text.toString())
        assertEquals("0m", screen.binding.tvLearningTime.text.toString())
        // A learning time of 0 hides the options row.
        assertEquals(View.GONE, screen.binding.llOptions.visibility)
    }
}
