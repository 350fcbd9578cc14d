package com.valmerix.activity

import android.content.Intent
import android.view.View
import com.valmerix.AppTestRunner
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class HeaderSingleViewActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Rekha's course, in the mode given, as the test screens open it. */
    private fun open(type: String): HeaderSingleViewActivity {
        signIn("tok-reco-13001")
        val intent = Intent(app, HeaderSingleViewActivity::class.java)
            .putExtra("courseID", "13001").putExtra("Title", "Zyxo reco course").putExtra("TYPE", type)
        return Robolectric.buildActivity(HeaderSingleViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun documentsAreListedByChapter() {
        val screen = open("DOC")
        waitUntil { screen.contentAdapter != null }
        assertEquals(listOf("Zyxo first", "Zyxo second"), screen.chapters!!.map { it.title })
        assertEquals(listOf("Zyxo notes A"), screen.chapters!![0].contents.map { it.title })
    }

    @Test
    fun videosOnlyListTheChaptersWithVideos() {
        val screen = open("VIDEO")
        waitUntil { screen.contentAdapter != null }
        assertEquals(listOf("Zyxo first"), screen.chapters!!.map { it.title })
        assertEquals(listOf("Zyxo clip"), screen.chapters!![0].contents.map { it.title })
    }

    /** Test mode lists the tests not yet taken and offers the wrong answers for practice. */
    @Test
    fun testModeListsTheUnattemptedTestsAndOffersTheIncorrectOnes() {
        val screen = open("TEST")
        waitUntil { screen.allTests!!.isNotEmpty() }
        assertEquals(listOf("Zyxo two"), screen.allTests!!.map { it.title })
        assertEquals(View.VISIBLE, screen.binding.practiceIncorrect.visibility)
    }
}
