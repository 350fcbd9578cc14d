package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.valmerix.AppTestRunner
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.stub.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The AI answer screen, with the stand-in's answer service. */
@RunWith(AppTestRunner::class)
class AskValmerixAiTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun ask(vararg extras: String): AskValmerixAi {
        val intent = Intent(app, AskValmerixAi::class.java)
        extras.toList().chunked(2).forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(AskValmerixAi::class.java, intent).setup().get()
    }

    @Test
    fun aTypedQuestionIsPostedAndAnsweredFromTheForum() {
        signIn("tok-rina-2403")
        val screen = ask("question", "why does a ball thrown upwards come down ", "chat_group_id", "24001", "chat_name", "Class 10 B")
        assertEquals("why does a ball thrown upwards come down?", screen.binding.tvQuesText.text.toString())
        waitUntil { screen.tempText != null }
        assertEquals("Gravity pulls it back towards the earth.", screen.binding.tvAnswerText.text.toString())
        assertEquals(View.VISIBLE, screen.binding.tvAnswerText.visibility)
        // The question is kept in the forum of the chosen group.
        assertTrue(BackendServer.start().find("forumPosts", "text", "why does a ball thrown upwards come down") != null)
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
