/*
 * Checks LeaveCategoryActivity, which lists the signed-in user's exams as checkboxes and, after
 * one is ticked, goes on to JoinNewCourseActivity. The helper ticks the single exam, taps the
 * trailing view and returns the Intent that was started. The test then checks the extras that
 * Intent carries, once in the default mode and once with the "Remove exam" title that selects
 * remove mode.
 */
package com.valmerix.activity

import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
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

@RunWith(AppTestRunner::class)
class LeaveCategoryActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Wanda's exam list, opened with intent; she ticks her only exam and goes on. */
    private fun tickAllAndGoOn(intent: Intent): Intent {
        // Built from the caller's Intent, so the same helper serves both modes.
        val leave = Robolectric.buildActivity(LeaveCategoryActivity::class.java, intent).setup().get()
        // categoriesOfInterest is filled asynchronously; one entry means the exam list has loaded.
        waitUntil { leave.categoriesOfInterest!!.size == 1 }
        val list = leave.findViewById<RecyclerView>(ViewIds.rvEnrolledCategories)
        assertEquals(listOf("Zyxo w16 exam"), list.rowTexts(ViewIds.cbCategory))
        // Clicking the checkbox ticks the only exam, so every exam is ticked.
        list.getChildAt(0).findViewById<CheckBox>(ViewIds.cbCategory).performClick()
        leave.binding.trailingView.performClick()
        val join = shadowOf(leave).nextStartedActivity
        assertEquals(JoinNewCourseActivity::class.java.name, join.component!!.className)
        // The screen stays open after starting the join screen.
        assertFalse(leave.isFinishing)
        return join
    }

    /**
     * Opened as the explore tab opens it, the ticked exams go on to joining another; in remove mode,
     * ticking every exam goes the same way instead of removing them all.
     */
    @Test
    fun tickedExamsGoOnToJoiningAnotherAndRemovingEveryExamDoesToo() {
        signIn("tok-w16-16160")
        val picked = tickAllAndGoOn(Intent(app, LeaveCategoryActivity::class.java))
        // The ticked exam's id arrives as a string; ticking the only exam also sets
        // removed_all_courses.
        assertEquals("16160", picked.getStringExtra("categoriesRemovedList"))
        assertTrue(picked.getBooleanExtra("removed_all_courses", false))
        assertTrue(picked.getBooleanExtra("isFromLeaveActivity", false))

        // The title extra "Remove exam" selects remove mode, yet ticking every exam still leads to
        // the join screen instead of removing them.
        val removeAll = tickAllAndGoOn(Intent(app, LeaveCategoryActivity::class.java).putExtra("leaveCategoryActivityTitle", "Remove exam"))
        assertEquals("16160", removeAll.getStringExtra("categoriesRemovedList"))
        assertTrue(removeAll.getBooleanExtra("removed_all_courses", false))
    }
}
