/*
 * Opens the streak details bottom sheet over a TabHost for a signed-in user and waits until its
 * learning-day count and current streak are drawn. It then checks the best streak, the learning
 * time and the seven-day attendance row. Last, it checks that the continue-learning button starts
 * the payment screen.
 */
package com.valmerix.fragment

import android.view.View
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.payment.ui.PaymentBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class StreakDetailsBottomSheetTest {

    @Test
    fun theSheetShowsTheWeekAndTheStreakAndLeadsToThePlans() {
        signIn("tok-vani-2307")
        val host = Robolectric.buildActivity(TabHost::class.java).setup().get()
        val sheet = StreakDetailsBottomSheet()
        sheet.show(host.supportFragmentManager, "streak")
        // The counts and the stats come in either order; each answer redraws the sheet.
        waitUntil { sheet.binding?.tvLearningDayValue?.text.toString() == "9" && sheet.binding!!.tvCurrentStreakText.text.toString() == "4 Days" }
        val b = sheet.binding!!
        assertEquals(View.VISIBLE, b.rlCurrentStreak.visibility)
        assertEquals("5", b.tvBestStreakValue.text.toString())
        assertEquals("109", b.tvLearningTimeValue.text.toString())
        // dateList fills apart from the stats, so it gets its own wait before the day rows are
        // counted.
        waitUntil { sheet.dateList!!.isNotEmpty() }
        assertEquals(7, b.rvAttendenceDays.rowTexts(ViewIds.tv_date12).size)

        b.tvStreakContLearn.performClick()
        assertEquals(PaymentBaseActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
