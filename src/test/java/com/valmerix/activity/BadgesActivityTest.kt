/*
 * Checks the badges screen in two ways: as started by the level screen, which passes the user's
 * streak counts in its intent, and as opened directly with test and document totals in a Bundle
 * under "dd". The counts decide the milestone labels, which progress views are hidden and which
 * badge taps open a bottom sheet. The sheet is read back through Robolectric's latest dialog.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class BadgesActivityTest {

    private fun open(intent: Intent): BadgesActivity = Robolectric.buildActivity(BadgesActivity::class.java, intent).setup().get()

    /**
     * Throws if the latest dialog is not a BottomSheetDialog or lacks the view, so it must follow
     * a tap that opened a sheet.
     */
    private fun sheetText(id: Int) = (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theLevelOpensTheBadgesWithTheUsersStreakCounts() {
        signIn("tok-nila-2301")
        val level = Robolectric.buildActivity(LevelActivity::class.java).setup().get()
        // threeXCount leaving zero signals that the level screen's counts have loaded; the tap
        // before that would pass empty extras.
        waitUntil { level.threeXCount != 0 }
        level.binding!!.latstAchievments.tvStartLearning.performClick()
        // Reuses the intent the level screen started, so the badges screen gets exactly the extras
        // that screen supplies.
        val badges = open(shadowOf(level).nextStartedActivity)
        val b = badges.binding
        // A count of 2 reads "2 times", while 1 and 0 both read "time".
        assertEquals("2 times", b.tx3X.text.toString())
        assertEquals("1 time", b.tx5X.text.toString())
        assertEquals("0 time", b.tx7X.text.toString())
        // The 3x and 5x views, whose counts are non-zero, are hidden; the 7x view, at zero, stays
        // visible.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(b.v3x, b.v5x, b.v7x).map { it.visibility })
        // One test and no document: no milestone yet.
        assertEquals(View.GONE, b.lrTestsbadge.visibility)
        assertEquals(View.VISIBLE, b.v10prgrssTest.visibility)
    }

    @Test
    fun theHighestMilestoneReachedIsShownAndOnlyReachedBadgesOpen() {
        signIn("tok-nila-2301")
        // 60 tests reach the 50 milestone but not 100, and 120 docs reach 100.
        val counts = Bundle().apply { putInt("totalTests", 60); putInt("totalDocs", 120) }
        val badges = open(Intent(RuntimeEnvironment.getApplication(), BadgesActivity::class.java).putExtra("dd", counts))
        val b = badges.binding
        assertEquals("50 / 50 Tests", b.tvTestCount1.text.toString() + " / " + b.tvTestCount2.text)
        // Only the 100-tests progress view stays visible, since 100 is the next milestone above
        // 60.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(b.v10prgrssTest, b.v50prgrssTest, b.v100prgrssTest).map { it.visibility })
        assertEquals("100 / 100 Docs", b.tvDocCount1.text.toString() + " / " + b.tvDocCount2.text)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(b.v10prgresDoc, b.v50prgrssDoc, b.v100prgrssDoc).map { it.visibility })

        b.lr50TestsPrgrsbadge.performClick()
        assertEquals("50 tests attempted", sheetText(ViewIds.tvBadgesAttempted))
        // The congratulation line carries the signed-in user's name and the reached count.
        assertEquals("Congratulations Nila Verma! You have completed 50 Tests", sheetText(ViewIds.tvCongratulation))
        val opened = ShadowDialog.getLatestDialog()
        // The 100 tests badge is still locked.
        b.lr100TestsPrgrsbadge.performClick()
        // The same dialog is still the latest, so tapping the locked badge opened no sheet.
        assertSame(opened, ShadowDialog.getLatestDialog())

        b.lrDocadge.performClick()
        assertEquals("100 Docs viewed", sheetText(ViewIds.tvBadgesAttempted))
        // The document badge reuses the sheet layout, with tvTest reading Docs.
        assertEquals("Docs", sheetText(ViewIds.tvTest))
    }
}
