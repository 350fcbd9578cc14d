/*
 * Checks two things about FAQActivity. It lists its questions followed by a closing
 * contact-support row, and a refused load sends the user to ErrorActivity, whose retry reopens the
 * FAQ.
 */
package com.valmerix.activity

import android.content.Intent
import android.widget.TextView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.signin_signup.ui.nextStarted
import com.valmerix.signin_signup.ui.open
import com.valmerix.signin_signup.ui.waitFor
import com.valmerix.stub.BackendServer
import com.valmerix.util.UserCacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class FAQActivityTest {
    private val server = BackendServer.start()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun questionsOpenTheirAnswersAndEndWithContactSupport() {
        val faq = open<FAQActivity>(Intent(app, FAQActivity::class.java))
        waitFor { faq.faqContent.isShown }
        // The trailing null is the closing group, which has a header but no question text or
        // answers.
        assertEquals(listOf("How do I join a course?", "Can I take a test again?", null), faq.questionList)
        // A null convertView makes the adapter build the closing row's view, with faqContent as
        // its parent.
        val closing = faq.faqAdapter.getGroupView(2, false, null, faq.faqContent) as TextView
        assertEquals("Still need help? Contact support", closing.text.toString())
        assertEquals("Yes: open the test from its course and choose practice or a new attempt.", faq.faqAdapter.getChild(1, 0))
        assertEquals(0, faq.faqAdapter.getChildrenCount(2))
    }

    @Test
    fun aRefusedLoadOpensTheErrorScreenWhoseRetryOpensTheFaqAgain() {
        // Caching a user whose token the server does not know makes the FAQ request fail.
        UserCacheManager(app).setUserData("""{"token":"tok-unknown-2998"}""")
        val faq = open<FAQActivity>(Intent(app, FAQActivity::class.java))
        val errorIntent = nextStarted()
        assertTrue(faq.isFinishing)
        // api_name tells the error screen which request failed. Its message joins the server text
        // with the 401 status.
        assertEquals("FAQ_Data", errorIntent.getStringExtra("api_name"))
        val error = open<ErrorActivity>(errorIntent)
        assertEquals("unknown token (error 401)", error.findViewById<TextView>(ViewIds.tvErrorMessage).text.toString())
        error.findViewById<TextView>(ViewIds.btnRetry).performClick()
        assertEquals(FAQActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(error.isFinishing)
    }
}
