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
    private val app = RuntimeEnvironment.getApplication()

    private fun ask(vararg extras: String): AskValmerixAi {
        val intent = Intent(app, AskValmerixAi::class.java)
        extras.toList().chunked(2).forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(AskValmerixAi::class.java, intent).setup().get()
    }

    @Test
    fun aQuizQuestionGetsItsSolutionAndBackReturnsToTheCaller() {
        signIn("tok-rina-2403")
        val screen = ask("question", "A body at rest has a velocity of", "quizId", "24001", "quesId", "24002")
        assertEquals("A body at rest has a velocity of", screen.binding.tvQuesText.text.toString())
        waitUntil { screen.tempText != null }
        assertEquals("The correct answer is zero.", screen.binding.tvAnswerText.text.toString())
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
        assertFalse(shadowOf(screen).resultIntent.getBooleanExtra("result_key", true))
    }
}
