/*
 * Makes a custom test from a course's chapters. The screen lists the course's chapters followed by
 * the whole course, and a tapped row becomes selected. Proceeding shows DynamicTestDialog with the
 * chosen chapter ids. Starting from the dialog creates a test on BackendServer, launches
 * TestActivity with that test's quizId, and finishes the chapter screen.
 */
package com.valmerix.activity

import android.content.Intent
import com.valmerix.AppTestRunner
import com.valmerix.constant.AppConstants
import com.valmerix.fragment.DynamicTestDialog
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.stub.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class TestCourseActivityTest {

    @Test
    fun anOwnTestIsMadeOfThePickedChapterAndStarted() {
        signIn("tok-kiran-1401")
        // dynamicTestCount is global state, so it is set to 0 to start from a known count.
        AppConstants.dynamicTestCount = 0
        val intent = Intent(RuntimeEnvironment.getApplication(), TestCourseActivity::class.java)
            .putExtra("courseId", "14001").putExtra("name", "English Grammar Essentials")
        val screen = Robolectric.buildActivity(TestCourseActivity::class.java, intent).setup().get()
        waitUntil { screen.isSubCourseLoaded }
        // The course's chapters, then the whole course ("all chapters").
        assertEquals(listOf("Parts of speech", "Tenses", "English Grammar Essentials"), screen.subCourseNames)

        // A tap on "Tenses" (DialogActionListener kind 4) picks it.
        screen.binding.rvTestsChapter.measure(0, 0)
        // A 10 000-pixel-tall layout binds every row, so findViewHolderForAdapterPosition(1) finds
        // the "Tenses" holder.
        screen.binding.rvTestsChapter.layout(0, 0, 1080, 10_000)
        (screen.binding.rvTestsChapter.findViewHolderForAdapterPosition(1) as com.valmerix.adapter.CourseNameAdapter.CourseNameViewHolder)
            .binding.tvClaimOffer.performClick()
        assertEquals(1, screen.selectedCount)
        screen.binding.cvProceed.performClick()
        // Idling the main looper runs the posted work, so the dialog fragment is added before it
        // is looked up by tag.
        ShadowLooper.idleMainLooper()
        val dialog = screen.supportFragmentManager.findFragmentByTag("DynamicDialog") as DynamicTestDialog
        assertEquals("14002", dialog.chapterIds)

        dialog.binding.tvStartTest.performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // started rather than read a second time.
        waitUntil { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(TestActivity::class.java.name, started!!.component!!.className)
        val quizId = started!!.getStringExtra("quizId")!!
        // The test holds the two questions of "Tenses check", the chapter's only test.
        val test = com.google.gson.JsonParser.parseString(BackendServer.start().find("tests", "id", quizId)).asJsonObject
        // The test stored under the started quizId holds 2 questions.
        assertEquals(2, test.getAsJsonArray("questions").size())
        // Starting it closes the chapter screen.
        waitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }
}
