/*
 * Drives the AI answer screen under Robolectric. Each case signs a user in and starts the screen
 * with the question text and quiz and question ids as string extras. It waits for the answer,
 * which arrives asynchronously, and then checks the screen's text, the result it hands back and
 * the intents its buttons start. The third case seeds the enrolled-course list in default
 * preferences before building the screen, and the practice sheet's rows match that list.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import com.valmerix.AppTestRunner
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The AI answer screen on a quiz question, with the stand-in's answer service (typed questions: ForumActivityTest, GroupChatActivityTest). */
@RunWith(AppTestRunner::class)
class AskValmerixAiTest {
    /**
     * Application context used to build intents and to reach preferences and the clipboard.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Extras are read in key/value pairs, so ask("quizId", "24001") puts one extra. Callers must
     * pass an even count: an odd one leaves a one-element last chunk, and destructuring its
     * missing value throws.
     */
    private fun ask(vararg extras: String): AskValmerixAi {
        val intent = Intent(app, AskValmerixAi::class.java)
        extras.toList().chunked(2).forEach { (key, value) -> intent.putExtra(key, value) }
        // setup() runs create, start and resume, so the binding and its views are ready when this
        // returns.
        return Robolectric.buildActivity(AskValmerixAi::class.java, intent).setup().get()
    }

    @Test
    fun aQuizQuestionGetsItsSolutionAndBackReturnsToTheCaller() {
        signIn("tok-rina-2403")
        val screen = ask("question", "A body at rest has a velocity of", "quizId", "24001", "quesId", "24002")
        assertEquals("A body at rest has a velocity of", screen.binding.tvQuesText.text.toString())
        // tempText turns non-null only once the answer has been handled, so reading tvAnswerText
        // before this would race the load.
        waitUntil { screen.tempText != null }
        assertEquals("The correct answer is zero.", screen.binding.tvAnswerText.text.toString())
        // Back finishes with RESULT_OK and a result intent whose result_key is true.
        screen.binding.ivBackButton.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("result_key", false))
    }

    @Test
    fun askingAnotherQuestionClosesTheScreenForTheAskScreen() {
        signIn("tok-rina-2403")
        val screen = ask("question", "A body at rest has a velocity of", "quizId", "24001", "quesId", "24002")
        screen.binding.tvAskQues.performClick()
        assertTrue(screen.isFinishing)
        // The default here is true, so reading false shows the result intent exists and carries
        // result_key set to false, unlike the back-button case.
        assertFalse(shadowOf(screen).resultIntent.getBooleanExtra("result_key", true))
    }

    @Test
    fun theAnswerIsCopiedOrSharedAndItsButtonsLeadToCoursesDocsAndPractice() {
        signIn("tok-rina-2403")
        // commit() writes synchronously, so the two courses are stored before the screen is
        // created below.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("enrolled_course", """[{"courseId":"24101","courseName":"Motion basics"},{"courseId":"24102","courseName":"Light"}]""").commit()
        val screen = ask("question", "A body at rest has a velocity of", "quizId", "24001", "quesId", "24002")
        waitUntil { screen.tempText != null }

        // A long press offers to copy the answer.
        screen.binding.tvAnswerText.performLongClick()
        // The long press shows a popup, and Robolectric keeps the most recent one; calling its
        // listener with the menu_copy item acts as tapping Copy.
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(com.valmerix.ViewIds.menu_copy))
        val clipboard = app.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        assertEquals("The correct answer is zero.", clipboard.primaryClip!!.getItemAt(0).text.toString())

        screen.binding.tvShareAi.performClick()
        // Sharing starts a chooser that wraps the send intent in EXTRA_INTENT; its text is the
        // question, a blank line, then the answer.
        assertEquals("A body at rest has a velocity of\n\nThe correct answer is zero.", shadowOf(screen).nextStartedActivity
            .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // nextStartedActivity removes the intent it returns, so each button's intent is read right
        // after its click.
        screen.binding.exploreCourse.performClick()
        assertEquals(JoinNewCourseActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.binding.viewDoc.performClick()
        val docs = shadowOf(screen).nextStartedActivity
        assertEquals(RecommendedDocActivity::class.java.name, docs.component!!.className)
        assertTrue(docs.getBooleanExtra("recommended", false))

        // The practice sheet lists the enrolled courses; a picked one opens its practice.
        screen.binding.attemptTest.performClick()
        val courses = screen.rvEnrolledCourses!!
        // measure(0, 0) passes unspecified specs and layout gives fixed bounds, so the
        // RecyclerView creates its row views for getChildAt.
        courses.measure(0, 0); courses.layout(0, 0, 1080, 2000)
        assertEquals(2, courses.adapter!!.itemCount)
        // Row 1 is the second seeded course, so the practice intent must carry 24102 and Light.
        courses.getChildAt(1).findViewById<android.view.View>(com.valmerix.ViewIds.llMain).performClick()
        val practice = shadowOf(screen).nextStartedActivity
        assertEquals(PracticeReviseActivity::class.java.name, practice.component!!.className)
        assertEquals("24102", practice.getStringExtra("courseId"))
        assertEquals("Light", practice.getStringExtra("courseName"))
    }
}
