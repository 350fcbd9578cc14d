/*
 * Drives HeaderSingleViewActivity under Robolectric in its document, video and test modes, against
 * backend data chosen by the signed-in token. Each test builds the activity from an Intent
 * carrying courseID, Title and TYPE extras. It then polls with waitUntil until an asynchronously
 * filled field such as contentAdapter or allTests is set, and only then asserts on chapters,
 * filters or dialogs. Test mode is also reached the way the app reaches it: the learn tab first,
 * then the attempted-tests fragment. That fragment's row click produces the Intent, which is
 * replayed into a new activity.
 */
package com.valmerix.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.valmerix.AppTestRunner
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.ViewIds
import com.valmerix.fragment.AttemptedTestFragment
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.open
import com.valmerix.fragment.rowTexts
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
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class HeaderSingleViewActivityTest {
    /**
     * Application context used for every Intent and for the default shared preferences read below.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Rekha's course, in the mode given, as the test screens open it. */
    private fun open(type: String): HeaderSingleViewActivity {
        // The token is stored before the activity is built, so the user is already in place when
        // setup() runs the lifecycle.
        signIn("tok-reco-13001")
        val intent = Intent(app, HeaderSingleViewActivity::class.java)
            .putExtra("courseID", "13001").putExtra("Title", "Zyxo reco course").putExtra("TYPE", type)
        // setup() moves the activity through create, start and resume, and get() returns that
        // instance for the assertions.
        return Robolectric.buildActivity(HeaderSingleViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun documentsAreListedByChapter() {
        val screen = open("DOC")
        // contentAdapter is only non-null once the course content has arrived, so the assertions
        // below never see a half-loaded screen.
        waitUntil { screen.contentAdapter != null }
        assertEquals(listOf("Zyxo first", "Zyxo second"), screen.chapters!!.map { it.title })
        assertEquals(listOf("Zyxo notes A"), screen.chapters!![0].contents.map { it.title })
    }

    @Test
    fun videosOnlyListTheChaptersWithVideos() {
        val screen = open("VIDEO")
        waitUntil { screen.contentAdapter != null }
        // The same course opened with "DOC" lists two chapters; in "VIDEO" mode only the chapter
        // that holds a clip remains.
        assertEquals(listOf("Zyxo first"), screen.chapters!!.map { it.title })
        assertEquals(listOf("Zyxo clip"), screen.chapters!![0].contents.map { it.title })
    }

    /**
     * Test mode, opened from Wanda's course list of the attempted tests (after the learn tab kept her
     * courses), lists the tests not yet taken and offers the wrong answers for practice.
     */
    @Test
    fun testModeListsTheUnattemptedTestsAndOffersTheIncorrectOnes() {
        signIn("tok-w16-16160")
        open(LearnFragmentNew())
        // Waits for the learn tab to write "unattemptedTestCourses" into the default preferences,
        // so the attempted-tests fragment opened next has courses to show.
        waitUntil { PreferenceManager.getDefaultSharedPreferences(app).getString("unattemptedTestCourses", null) != null }
        val (host, tests) = open(AttemptedTestFragment.newInstance(1))
        waitUntil { tests.testList.size == 1 }
        val courses = tests.requireView().findViewById<RecyclerView>(ViewIds.lvCourses)
        assertEquals(listOf("W16 course 01"), courses.rowTexts(ViewIds.tvTitle))
        courses.getChildAt(0).findViewById<View>(ViewIds.llMain).performClick()
        // nextStartedActivity takes the Intent off the shadow's queue, so each started screen is
        // read once.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals("TEST", intent.getStringExtra("TYPE"))
        // Replaying the captured Intent opens the screen with exactly the extras the course row
        // set, including TYPE "TEST".
        val screen = Robolectric.buildActivity(HeaderSingleViewActivity::class.java, intent).setup().get()
        waitUntil { screen.allTests!!.isNotEmpty() }
        assertEquals(listOf("W16 test two"), screen.allTests!!.map { it.title })
        assertEquals(View.VISIBLE, screen.binding.practiceIncorrect.visibility)
        // Continue (NavigationClickListener kind 1) practises the course's wrong answers.
        screen.binding.tvContinue.performClick()
        // peekNextStartedActivity leaves the Intent queued; it is consumed on the next line once
        // the asynchronous start has happened.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val practice = shadowOf(screen).nextStartedActivity
        assertEquals(TestActivity::class.java.name, practice.component!!.className)
        assertTrue(practice.getBooleanExtra("isIncorrect", false))
    }

    /** The filter header: free only (ViewClickHandler kind 0), then all again (Course.ClickActionListener kind 3). */
    @Test
    fun theFreeFilterAndThenAllShowTheWholeListAgain() {
        val screen = open("DOC")
        waitUntil { screen.contentAdapter != null }
        screen.binding.tvFree.performClick()
        // After the free tap only the free flag is checked; the following taps show that "All"
        // resets selection and price display.
        assertTrue(screen.isFreeFilterSelected)
        screen.binding.tvAll.performClick()
        assertTrue(screen.binding.allFilter.isSelected)
        assertFalse(screen.binding.otherFilter.isSelected)
        assertFalse(screen.showPrice)
    }

    /** The chapter menu (Course.ClickDispatcher kind 5) lists the subjects; a pick (MultiListener kind 0) closes it. */
    @Test
    fun theChapterMenuListsTheSubjectsAndAPickClosesIt() {
        // Wren's course has one test, of the subject "W30 subject".
        signIn("tok-w30-30001")
        val intent = Intent(app, HeaderSingleViewActivity::class.java)
            .putExtra("courseID", "30001").putExtra("Title", "W30 course").putExtra("TYPE", "TEST")
        val screen = Robolectric.buildActivity(HeaderSingleViewActivity::class.java, intent).setup().get()
        waitUntil { screen.allTests!!.isNotEmpty() }
        // The subject order is known once allTests has loaded, before the menu is opened.
        assertEquals(listOf("W30 subject"), screen.orderedSubjectIds)
        screen.binding.tvChapterMenu.performClick()
        val menu = screen.dialog!!
        assertTrue(menu.isShowing)
        val rows = menu.findViewById<RecyclerView>(ViewIds.rvChapters)!!
        // Robolectric does not lay out the dialog's list by itself, so it is measured at 1080 wide
        // exactly and up to 1920 tall, then laid out, which creates the view holder that row 0 is
        // clicked through.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, 1920)
        assertEquals(1, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertFalse(menu.isShowing)
        // The picked row's index becomes selectedPosition; with one subject that is 0.
        assertEquals(0, screen.selectedPosition)
    }

    /** A refused test list offers to try again; "Cancel" is the button that asks again. */
    @Test
    fun aRefusedTestListOffersATryAgainThatAsksAgain() {
        // The backend refuses this token, so the test list request fails and the error dialog
        // appears.
        signIn("tok-unknown-w16")
        val intent = Intent(app, HeaderSingleViewActivity::class.java)
            .putExtra("courseID", "16161").putExtra("Title", "W16 course 01").putExtra("TYPE", "TEST")
        val screen = Robolectric.buildActivity(HeaderSingleViewActivity::class.java, intent).setup().get()
        // getShownDialogs keeps every dialog shown during the test, so the count rises from 1 to 2
        // when the retry fails again.
        fun errors() = ShadowDialog.getShownDialogs().filter {
            it.findViewById<TextView>(ViewIds.tvMessage)?.text?.toString() == "Something went wrong!\n Try again."
        }
        waitUntil { errors().size == 1 }
        // The button with id tvNo triggers the retry, as the test's comment says of "Cancel".
        errors()[0].findViewById<View>(ViewIds.tvNo).performClick()
        waitUntil { errors().size == 2 }
        // Two refusals leave the test list empty rather than unset.
        assertTrue(screen.allTests!!.isEmpty())
    }
}
