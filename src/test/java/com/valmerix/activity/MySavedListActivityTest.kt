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
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class MySavedListActivityTest {
    private fun save(token: String, id: String, type: String) {
        RestClient.getApiService().addToSavedList(mapOf("token" to token, "apiKey" to "YOUR_API_KEY", "ContentId" to id, "Type" to type)).execute()
    }

    private fun open(): MySavedListActivity {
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
        assertEquals("1", screen.binding.tvDocCount.text.toString())
        assertEquals("1", screen.binding.tvVideoCount.text.toString())
        assertEquals("1", screen.binding.tvDoubtCount.text.toString())
        assertEquals(listOf("Proving congruence", "Linear equations: notes"), screen.binding.rvSavedList.rowTexts(ViewIds.tvTitle))

        screen.binding.llSavedDoc.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(SavedDocVideoActivity::class.java.name, started.component!!.className)
        assertEquals("DOC", started.getStringExtra("TYPE"))
        assertEquals(1, (started.getSerializableExtra("LIST") as ArrayList<*>).size)
        // "View all" of the revision card (ButtonClickListener kind 0) opens the category's courses.
        screen.binding.cvViewAll1.performClick()
        assertEquals(CategoryCourseActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun withNothingSavedTheListHidesAndATileSaysSo() {
        signIn("tok-flash-15902")
        val screen = open()
        assertEquals(View.GONE, screen.binding.tvRecentlySaved.visibility)
        assertEquals(View.GONE, screen.binding.rvSavedList.visibility)
        screen.binding.llSavedVideo.performClick()
        assertEquals("No videos found", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }
}
