/*
 * Checks DoubleButtonDialog.show: title and message texts, the choice between horizontal and
 * vertical button rows, the listener callbacks with dismissal, and that nothing is built for a
 * finishing activity. Views are looked up on the latest dialog Robolectric recorded, and calls
 * collects which listener method ran.
 */
package com.valmerix.commondialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class DoubleButtonDialogTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val calls = mutableListOf<String>()
    private val listener = object : DoubleButtonDialog.ClickListener {
        override fun onPositive() { calls += "positive" }
        override fun onNegative() { calls += "negative" }
    }

    /**
     * Reads from the most recently shown dialog, so each test sees the one it just opened.
     */
    private fun view(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()

    @Test
    fun positiveButtonDismissesAndReports() {
        val dialog = DoubleButtonDialog(activity)
        // The fifth argument true puts the buttons in the horizontal row.
        dialog.show("Leave?", "Your progress is saved.", "Yes", "No", true, listener)

        assertEquals("Leave?", text(ViewIds.tvDialogTitle))
        assertEquals("Your progress is saved.", text(ViewIds.tvMessage))
        assertEquals(View.VISIBLE, view(ViewIds.buttonsHorizontal).visibility)
        // Clicking yes calls onPositive once and dismisses the dialog.
        view(ViewIds.tvYes).performClick()

        assertEquals(listOf("positive"), calls)
        assertFalse(dialog.dialog!!.isShowing)
    }

    @Test
    fun swappedButtonsUseTheVerticalRowAndNoTitleHidesIt() {
        // A null title hides the title view; with false and the trailing true the buttons move to
        // the vertical row, where tvNo1 carries the negative label.
        DoubleButtonDialog(activity).show(null, "Quit the test?", "Quit", "Stay", false, listener, true)

        assertEquals(View.GONE, view(ViewIds.tvDialogTitle).visibility)
        assertEquals(View.GONE, view(ViewIds.buttonsHorizontal).visibility)
        assertEquals("Stay", text(ViewIds.tvNo1))
        view(ViewIds.tvNo1).performClick()
        assertEquals(listOf("negative"), calls)
    }

    @Test
    fun finishingActivityShowsNothing() {
        // Once finish() has been called, show leaves dialog null instead of displaying anything.
        activity.finish()
        val dialog = DoubleButtonDialog(activity)
        dialog.show("t", "m", "y", "n", true, listener)
        assertEquals(null, dialog.dialog)
    }
}
