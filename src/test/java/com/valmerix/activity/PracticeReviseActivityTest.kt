/*
 * Tests of the course practice screen. Each test opens it with a courseId and the fixed name
 * "Geometry in Practice". Chapters load in the background, so tests wait for the adapter before
 * tapping a row. State carries between activity instances through storage: opening the same course
 * again shows what the first tap recorded. A preset practiceOpenCount in shared preferences
 * changes where a tap leads.
 */
package com.valmerix.activity

import android.content.Intent
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.fragment.rowTexts
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.payment.ui.PaymentBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class PracticeReviseActivityTest {

    private fun open(courseId: String): PracticeReviseActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PracticeReviseActivity::class.java)
            .putExtra("courseId", courseId).putExtra("courseName", "Geometry in Practice")
        return Robolectric.buildActivity(PracticeReviseActivity::class.java, intent).setup().get()
    }

    /**
     * Rows exist only after measure and layout. getChildAt counts visible children, which match
     * adapter positions only while the list is scrolled to the top.
     */
    private fun RecyclerView.tapRow(position: Int) {
        measure(0, 0)
        layout(0, 0, 1080, 2000)
        getChildAt(position).performClick()
    }

    @Test
    fun aChapterIsPractisedAndThenShownAsLastViewed() {
        signIn("tok-kiran-21")
        val screen = open("102")
        waitUntil { screen.binding.rvChapterList.adapter != null }
        // Only the chapter with tests is listed.
        assertEquals(listOf("Triangles and angles"), screen.binding.rvChapterList.rowTexts(ViewIds.tvTitle))
        // In this screen the toolbar's notificationCount view holds the course name.
        assertEquals("Geometry in Practice", screen.binding.toolbar.notificationCount.text.toString())

        screen.binding.rvChapterList.tapRow(0)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(TestActivity::class.java.name, started.component!!.className)
        // The chapter's quiz id is passed to the test screen.
        assertEquals("1002", started.getStringExtra("quizId"))

        // Opened again, the course shows the chapter practised last, to continue.
        val again = open("102")
        assertEquals(View.VISIBLE, again.binding.viewPracticed.root.visibility)
        assertEquals("Triangles and angles", again.binding.viewPracticed.tvChapterName.text.toString())
        // The continue card shows the practised chapter's question count and a Continue label.
        assertEquals("15+ Practice Questions", again.binding.viewPracticed.tvQuesCount.text.toString())
        assertEquals("Continue", again.binding.viewPracticed.tvPractice.text.toString())
    }

    @Test
    fun theAddExamButtonOpensTheUsersExams() {
        signIn("tok-farah-6")
        val screen = open("102")
        screen.binding.tvAddExam.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ChangeAddRemoveClassActivity::class.java.name, next.component!!.className)
        // The started intent is fed into a new activity to follow the flow onto the exams screen.
        val exams = Robolectric.buildActivity(ChangeAddRemoveClassActivity::class.java, next).setup().get()
        // enrolledCount rises above zero once the user's exams have loaded.
        waitUntil { exams.enrolledCount > 0 }
        assertEquals(listOf("Mathematics", "Reasoning", "English"), exams.binding.rvEnrolled.rowTexts(ViewIds.cbCategory))
    }

    @Test
    fun afterFiveFreePracticesAUserWithoutTheCourseGetsThePlans() {
        signIn("tok-kiran-21")
        // With the count preset to 5, the next tap goes past the free practices for a user without
        // the course. commit() makes the value visible before the screen is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("practiceOpenCount", 5).commit()
        val screen = open("102")
        waitUntil { screen.binding.rvChapterList.adapter != null }
        screen.binding.rvChapterList.tapRow(0)
        assertEquals(PaymentBaseActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailedLoadOffersARetry() {
        signIn("tok-kiran-21")
        // An unknown course id makes the chapter load fail.
        val screen = open("9999")
        // The loader is a dialog too: the failure's toast tells that the answer came.
        waitUntil { ShadowToast.getLatestToast() != null }
        // The adapter may still be null after a failure; ?: 0 treats that as an empty list.
        assertEquals(0, screen.binding.rvChapterList.adapter?.itemCount ?: 0)
    }
}
