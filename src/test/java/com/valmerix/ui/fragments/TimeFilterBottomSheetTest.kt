/*
 * Tests the time-range sheet, which reports the picked range to its host activity and saves it as
 * a number. Each test shows the sheet and idles the main looper so its binding exists. The tests
 * cover a pick, the fallback for a saved value outside the known ranges, and a host that lacks the
 * callback interface.
 */
package com.valmerix.ui.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.valmerix.AppTestRunner
import com.valmerix.sharedpref.SharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class TimeFilterBottomSheetTest {

    class Host : AppCompatActivity(), TimeFilterBottomSheet.Callbacks {
        val selected = mutableListOf<Int>()
        /**
         * Records each reported position in order.
         */
        override fun onTimeSelected(position: Int) { selected += position }
    }

    private fun open(): Pair<Host, TimeFilterBottomSheet> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val sheet = TimeFilterBottomSheet()
        sheet.show(host.supportFragmentManager, "time")
        ShadowLooper.idleMainLooper()
        return host to sheet
    }

    @Test
    fun pickingARangeReportsAndRemembersIt() {
        val (host, sheet) = open()
        assertTrue(sheet.binding.radioAllTime.isChecked)

        // Checking the button programmatically fires the same change handling as a tap.
        sheet.binding.radio7days.isChecked = true
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(2), host.selected)
        // The pick is saved under "selctedtime" as position 2; a new sheet reads it back and
        // checks the 7-day button.
        assertEquals(2, SharedPrefs.getInt("selctedtime"))
        // The dismissal may still be pending, so either state counts as closed.
        assertTrue(sheet.isRemoving || !sheet.isAdded)

        val (_, again) = open()
        assertTrue(again.binding.radio7days.isChecked)
    }

    @Test
    fun unknownSavedValueFallsBackToAllTime() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // 9 matches no range button.
        SharedPrefs.setNumber("selctedtime", 9)
        TimeFilterBottomSheet().show(host.supportFragmentManager, "time")
        ShadowLooper.idleMainLooper()
        val sheet = host.supportFragmentManager.findFragmentByTag("time") as TimeFilterBottomSheet
        assertTrue(sheet.binding.radioAllTime.isChecked)
    }

    /**
     * The sheet refuses a host that does not implement its Callbacks, and the error surfaces as a
     * RuntimeException while the looper runs.
     */
    @Test(expected = RuntimeException::class)
    fun hostWithoutCallbacksIsRefused() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TimeFilterBottomSheet().show(host.supportFragmentManager, "time")
        ShadowLooper.idleMainLooper()
    }
}
