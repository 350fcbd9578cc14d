/*
 * Tests of the screen that lists one kind of saved item. The open helper builds the intent with
 * optional TYPE and LIST extras, the same ones the saved-list screen sends. TYPE chooses the
 * heading, the row layout and the screen that a row tap opens. Lists are built from JSON with
 * Gson: SaveData for documents and videos, and SavedData for doubts.
 */
package com.valmerix.activity

import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.SaveData
import com.valmerix.datamodels.SavedData
import com.valmerix.fragment.rowTexts
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.Serializable

@RunWith(AppTestRunner::class)
class SavedDocVideoActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the screen as the saved list does: the TYPE and the LIST of saved items as they arrive from the backend. */
    private fun open(type: String?, list: Serializable?): SavedDocVideoActivity {
        val intent = Intent(app, SavedDocVideoActivity::class.java)
        // A null type or list leaves the extra out altogether, so the screen finds it missing
        // rather than empty.
        type?.let { intent.putExtra("TYPE", it) }
        list?.let { intent.putExtra("LIST", it) }
        return Robolectric.buildActivity(SavedDocVideoActivity::class.java, intent).setup().get()
    }

    /**
     * The anonymous TypeToken subclass keeps the generic type ArrayList<SaveData> at runtime. Gson
     * needs that type to build typed elements rather than plain maps.
     */
    private fun contents(json: String): ArrayList<SaveData> = Gson().fromJson(json, object : TypeToken<ArrayList<SaveData>>() {}.type)

    /**
     * The toolbar's notificationCount view shows this screen's heading.
     */
    private val SavedDocVideoActivity.heading get() = binding.toolbar.notificationCount.text.toString()

    @Test
    fun aSavedDocumentOpensInTheDocumentScreen() {
        signIn("tok-asha-1")
        val screen = open("DOC", contents("""[{"contentId":5001,"contentType":"p","title":"Linear equations: notes","courseName":"Algebra"},
            {"contentId":5003,"contentType":"t","title":"Angles and triangles","courseName":"Geometry"}]"""))
        assertEquals("Saved documents", screen.heading)
        assertEquals(listOf("Linear equations: notes", "Angles and triangles"), screen.binding.rvSavedList.rowTexts(ViewIds.tvTitle))
        // Each row's subtitle is the item's course name.
        assertEquals(listOf("Algebra", "Geometry"), screen.binding.rvSavedList.rowTexts(ViewIds.tvSubTitle))

        screen.binding.rvSavedList.getChildAt(0).performClick()
        // The next intent builds the document viewer, which loads its content through mContVModel.
        // The test waits for contentDetails before reading the title.
        val doc = Robolectric.buildActivity(DocViewerActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        waitUntil { doc.mContVModel.contentDetails.value != null }
        assertEquals("Linear equations: notes", doc.findViewById<TextView>(ViewIds.tvContentTitle).text.toString())
    }

    @Test
    fun aListWithoutAKnownTypeIsTitledVideosAndOpensInTheVideoScreen() {
        // With no TYPE, the heading falls back to videos and taps open the video screen.
        val screen = open(null, contents("""[{"contentId":5004,"contentType":"v","title":"Proving congruence"}]"""))
        assertEquals("Saved videos", screen.heading)
        screen.binding.rvSavedList.rowTexts(ViewIds.tvTitle)
        screen.binding.rvSavedList.getChildAt(0).performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ContentDisplayActivity::class.java.name, started.component!!.className)
        assertEquals(5004L, started.getLongExtra("conId", 0))
        // The content id and contentType are passed through unchanged.
        assertEquals("v", started.getStringExtra("contentType"))

        screen.binding.toolbar.backButton.performClick()
        // The toolbar back button finishes the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun savedDoubtsShowTheQuestionOnTheStripAndTheAnswerInBlack() {
        val doubts: ArrayList<SavedData> = Gson().fromJson(
            """[{"question":"Why is <b>0!</b> 1?","answer":"There is one way to arrange nothing."}]""",
            object : TypeToken<ArrayList<SavedData>>() {}.type
        )
        val screen = open("DOUBT", doubts)
        assertEquals("Saved doubts", screen.heading)
        // The question's HTML is rendered, so the <b> tags are gone from the text.
        assertEquals(listOf("Why is 0! 1?"), screen.binding.rvSavedList.rowTexts(ViewIds.tvHeader))
        val row = screen.binding.rvSavedList.getChildAt(0)
        // Black comes as "#0" (the screen's hex is not zero-padded) and still reads as black.
        fun colourOf(id: Int) = (row.findViewById<TextView>(id).text as Spanned).let { it.getSpans(0, it.length, ForegroundColorSpan::class.java)[0].foregroundColor }
        // The question on the strip is drawn in white.
        assertEquals(0xFFFFFFFF.toInt(), colourOf(ViewIds.tvHeader))
        assertEquals(0xFF000000.toInt(), colourOf(ViewIds.tvBody))
        assertEquals("There is one way to arrange nothing.", row.findViewById<TextView>(ViewIds.tvBody).text.toString())
    }

    @Test
    fun withoutAListTheScreenOpensEmpty() {
        // With no LIST, both document and doubt screens still get an adapter with zero items.
        assertEquals(0, open("DOC", null).binding.rvSavedList.adapter!!.itemCount)
        assertEquals(0, open("DOUBT", null).binding.rvSavedList.adapter!!.itemCount)
    }
}
