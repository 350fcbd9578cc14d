/*
 * Robolectric tests of the saved-list screen. Each test signs in with a seeded token and may first
 * store saved items through the REST client. It then builds the activity and waits until the
 * screen's lists have loaded before checking counts, visibility, toasts and the intents that taps
 * start. Saving must come before open, because the screen reads the saved items while it is being
 * set up. Started intents are taken from the shadow activity one at a time, so each click's intent
 * must be read with nextStartedActivity before the next click.
 */
package com.valmerix.activity

import android.view.View
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.fragment.rowTexts
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.retrofit2.RestClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.valmerix.fragment.tap
import com.valmerix.payment.ui.PaymentBaseActivity
import java.time.Duration

@RunWith(AppTestRunner::class)
class MySavedListActivityTest {
    /**
     * Sends one save request synchronously through execute(), so the backend already holds the
     * item when the screen is built. The type code is sent exactly as given.
     */
    private fun save(token: String, id: String, type: String) {
        RestClient.getApiService().addToSavedList(mapOf("token" to token, "apiKey" to "YOUR_API_KEY", "ContentId" to id, "Type" to type)).execute()
    }

    private fun open(): MySavedListActivity {
        // setup() drives the activity through create, start and resume. waitUntil then blocks
        // until the three lists the screen loads in the background are all non-null, so no
        // assertion sees a half-loaded screen.
        val screen = Robolectric.buildActivity(MySavedListActivity::class.java).setup().get()
        waitUntil { screen.videoList != null && screen.docList != null && screen.doubtList != null }
        return screen
    }

    @Test
    fun savedDocumentsVideosAndDoubtsAreCountedListedAndOpen() {
        signIn("tok-flash-15901")
        save("tok-flash-15901", "5001", "1")
        save("tok-flash-15901", "5004", "1")
        save("tok-flash-15901", "21001", "4")
        val screen = open()
        // The three saves show up as one document, one video and one doubt, each count shown as
        // plain text.
        assertEquals("1", screen.binding.tvDocCount.text.toString())
        assertEquals("1", screen.binding.tvVideoCount.text.toString())
        assertEquals("1", screen.binding.tvDoubtCount.text.toString())
        // The recent strip lists the two saved contents by title, in this order; doubts do not
        // appear in it.
        assertEquals(listOf("Proving congruence", "Linear equations: notes"), screen.binding.rvSavedList.rowTexts(ViewIds.tvTitle))

        screen.binding.llSavedDoc.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(SavedDocVideoActivity::class.java.name, started.component!!.className)
        assertEquals("DOC", started.getStringExtra("TYPE"))
        // The document tile passes only the saved documents, so the serialized LIST holds one
        // entry.
        assertEquals(1, (started.getSerializableExtra("LIST") as ArrayList<*>).size)

        screen.binding.tvViewMoreSavedList.performClick()
        val all = shadowOf(screen).nextStartedActivity
        assertEquals(SavedDocVideoActivity::class.java.name, all.component!!.className)
        // "View more" passes the document and the video together, so LIST holds two entries.
        assertEquals(2, (all.getSerializableExtra("LIST") as ArrayList<*>).size)
    }

    @Test
    fun withNothingSavedTheListHidesAndATileSaysSo() {
        signIn("tok-flash-15902")
        val screen = open()
        // With nothing saved, both the strip heading and its list are hidden.
        assertEquals(View.GONE, screen.binding.tvRecentlySaved.visibility)
        assertEquals(View.GONE, screen.binding.rvSavedList.visibility)
        screen.binding.llSavedVideo.performClick()
        assertEquals("No videos found", ShadowToast.getTextOfLatestToast())
        // nextStartedActivity gives null when no intent was started, which shows the empty tile
        // only shows a toast.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun markedAndWrongQuestionsAreCountedAndOpenTheirPractice() {
        // Reviser answered question 5 of "Triangles" wrong and marked it for review.
        signIn("tok-w15-15951")
        val screen = open()
        // The question counts come from a separate load, so the test also waits for
        // testQuestionList and for the incorrect count to get text.
        waitUntil { screen.testQuestionList != null && screen.binding.tvIncorrectCount.text.isNotEmpty() }
        assertEquals("1 Question", screen.binding.tvQuestionCount.text.toString())
        assertEquals("1 Question", screen.binding.tvIncorrectCount.text.toString())

        screen.binding.llTestQuestion.performClick()
        val marked = shadowOf(screen).nextStartedActivity
        assertEquals(MarkedForReviewActivity::class.java.name, marked.component!!.className)
        assertEquals(true, marked.getBooleanExtra("isFromSavedList", false))

        screen.binding.cvPracticeIncorrect.performClick()
        // This intent is started only after a further background step, so the test polls
        // peekNextStartedActivity, which looks without taking, and only then takes the intent.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val practice = shadowOf(screen).nextStartedActivity
        assertEquals(TestActivity::class.java.name, practice.component!!.className)
        assertEquals(true, practice.getBooleanExtra("isIncorrect", false))
        // markedQuesList is a JSON string; the check only looks for question 5's id inside it.
        assertEquals(true, practice.getStringExtra("markedQuesList")!!.contains("\"questionId\":\"5\""))
    }

    @Test
    fun revisionCoursesShowAtMostFiveAndOpenTheirPracticeAsTheStripThenDoes() {
        signIn("tok-w15-15952")
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // Six courses are stored as a JSON array. Item 1 is course 102, "Geometry"; items 2 to 6
        // become courses 902 to 906, named "Course 2" to "Course 6". commit() writes
        // synchronously, so the screen reads the list when it is created.
        prefs.edit().putString("revisionlist", (1..6).joinToString(",", "[", "]") {
            if (it == 1) """{"courseId":"102","courseName":"Geometry"}""" else """{"courseId":"90$it","courseName":"Course $it"}"""
        }).commit()
        val screen = open()
        assertEquals(View.VISIBLE, screen.binding.tvRevisionCourse.visibility)
        // Six courses are stored but the list holds five, so the list is capped.
        assertEquals(5, screen.binding.rvRevisionList.adapter!!.itemCount)

        // No course picked yet: the strip asks for one.
        screen.binding.rlPracticeRevise.performClick()
        assertEquals("Select a course to practice and revise", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(screen).nextStartedActivity)

        // Moves Robolectric's system clock forward two seconds between the strip click and the row
        // tap, so any time gap the screen measures between taps is at least that long.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        screen.binding.rvRevisionList.tap(0, ViewIds.llMain)
        val course = shadowOf(screen).nextStartedActivity
        assertEquals(PracticeReviseActivity::class.java.name, course.component!!.className)
        assertEquals("102", course.getStringExtra("courseId"))

        // Once a course has been tapped, the strip opens that same course and carries its name.
        screen.binding.rlPracticeRevise.performClick()
        val strip = shadowOf(screen).nextStartedActivity
        assertEquals(PracticeReviseActivity::class.java.name, strip.component!!.className)
        assertEquals("Geometry", strip.getStringExtra("courseName"))

        screen.binding.cvViewAll1.performClick()
        // The view-all card opens the course category screen.
        assertEquals(CategoryCourseActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aUserWithoutAPlanSeesItsPriceAndTheBannerOpensThePlans() {
        signIn("tok-w15-15952")
        val screen = open()
        assertEquals("Premium Plans starting at \u20b999/month", screen.findViewById<android.widget.TextView>(ViewIds.tvPerMonthCost).text.toString())
        screen.findViewById<View>(ViewIds.tvViewPlans).performClick()
        assertEquals(PaymentBaseActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
