/*
 * Opens the refer-and-earn sheet from a study group's toolbar and checks how the user's code and
 * e-money are shown. openSheet signs in, builds GroupChatActivity for group 25251, taps the
 * toolbar's search icon, and waits until the fragment tagged ReferEarn has a binding. In one test
 * no code is stored, so the code is fetched, kept in preferences and saved on the stub backend's
 * user record. In the other, a code and e-money are stored first, so the sheet shows them and the
 * backend record gets no couponCode.
 */
package com.valmerix.fragment

import android.content.Intent
import android.view.View
import androidx.preference.PreferenceManager
import com.valmerix.AppTestRunner
import com.valmerix.activity.GroupChatActivity
import com.valmerix.databinding.ToolbarBinding
import com.valmerix.stub.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Refer and earn, opened from a study group's toolbar: the user's own code, the e-money, the share. */
@RunWith(AppTestRunner::class)
class ReferEarnBottomSheetTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Default preferences of the test app, where the sheet finds a kept code and the e-money
     * totals.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    private fun openSheet(token: String): Pair<GroupChatActivity, ReferEarnBottomSheet> {
        signIn(token)
        val group = Robolectric.buildActivity(GroupChatActivity::class.java, Intent(app, GroupChatActivity::class.java)
            .putExtra("chat_group_id", "25251").putExtra("chat_group_name", "Botany w25")).setup().get()
        ((group.binding.ivTarget as ToolbarBinding).searchIcon as View).performClick()
        // The sheet is looked up by tag and its binding read as nullable, so the wait ends only
        // once the sheet's view exists.
        waitUntil { (group.supportFragmentManager.findFragmentByTag("ReferEarn") as ReferEarnBottomSheet?)?.binding != null }
        return group to group.supportFragmentManager.findFragmentByTag("ReferEarn") as ReferEarnBottomSheet
    }

    @Test
    fun theSheetFetchesTheUsersCodeKeepsItAndSharesIt() {
        val (group, sheet) = openSheet("tok-w25-wren")
        val code = sheet.binding!!.inShareCode.tvShareCodeValue
        // The stub backend gives WREN25251 for this token; the same code must also reach
        // preferences and the backend user record.
        waitUntil { code.text.toString() == "WREN25251" }
        assertEquals("WREN25251", prefs.getString("user_coupon_code", null))
        assertEquals("WREN25251", org.json.JSONObject(BackendServer.start().find("users", "token", "tok-w25-wren")!!).getString("couponCode"))
        // No e-money yet: ten free referrals and the referral card hidden.
        assertEquals("₹0", sheet.binding!!.inYourReferral.tvEmoneyValue.text.toString())
        // With no e-money, the referral card stays hidden.
        assertEquals(View.GONE, sheet.binding!!.inYourReferral.root.visibility)

        sheet.binding!!.inShareCode.tvShareCode.performClick()
        // The share tap sets shouldShowDialog and starts a chooser.
        assertTrue(sheet.shouldShowDialog)
        val chooser = shadowOf(group).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The text to share sits in the intent wrapped by the chooser, under EXTRA_TEXT.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("WREN25251"))
    }

    @Test
    fun aKeptCodeIsShownWithoutAskingAndEarnedMoneyUsesUpFreeReferrals() {
        // Committed before the sheet opens, so the sheet reads these values instead of asking for
        // a code.
        prefs.edit().putString("user_coupon_code", "KEPT25").putString("total_emoney", "120")
            .putString("total_emoney_currency", "₹").commit()
        val (_, sheet) = openSheet("tok-w25-kay")
        assertEquals("KEPT25", sheet.binding!!.inShareCode.tvShareCodeValue.text.toString())
        assertEquals("₹120", sheet.binding!!.inYourReferral.tvEmoneyValue.text.toString())
        // Every 50 earned uses up one of the ten free referrals.
        assertEquals("8", sheet.binding!!.inYourReferral.tvTotalFreeValue.text.toString())
        assertEquals(View.VISIBLE, sheet.binding!!.inYourReferral.root.visibility)
        // The backend record has no couponCode, so the kept code was neither fetched nor saved
        // again.
        assertFalse(org.json.JSONObject(BackendServer.start().find("users", "token", "tok-w25-kay")!!).has("couponCode"))
    }
}
