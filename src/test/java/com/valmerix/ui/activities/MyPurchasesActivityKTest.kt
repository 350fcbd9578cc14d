/*
 * Tests the my-purchases screen for one seeded user. open signs in, writes the category id and
 * name plus any extra keys to the default shared preferences, and then builds the activity. Lists
 * are read by laying a RecyclerView out on a tall fixed frame, so every row gets a holder, and
 * collecting one TextView's text per row. The checks cover the paid bundle and its included
 * courses, the payment screen it opens, the failed-payment banner, the extend button and the
 * rewards card.
 */
package com.valmerix.ui.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.payment.ui.PaymentBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My purchases (the newer screen) for the seeded user 25252: one paid bundle of Botany w25, one unpaid. */
@RunWith(AppTestRunner::class)
class MyPurchasesActivityKTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(vararg prefs: Pair<String, Any>): MyPurchasesActivityK {
        signIn("tok-w25-opal")
        val edit = PreferenceManager.getDefaultSharedPreferences(app).edit().putString("catId", "25251").putString("catName", "Botany w25")
        // Boolean values are stored as booleans and every other value as its string form, so
        // failed_status is read back as a boolean.
        prefs.forEach { (key, value) -> if (value is Boolean) edit.putBoolean(key, value) else edit.putString(key, value.toString()) }
        edit.commit()
        return Robolectric.buildActivity(MyPurchasesActivityK::class.java, Intent(app, MyPurchasesActivityK::class.java)).setup().get()
    }

    private fun RecyclerView.laidOut(): RecyclerView {
        measure(0, 0)
        // The list is measured with zero specs and laid out 5000 px tall. texts assumes a holder
        // at every position, which this frame gives for these short lists.
        layout(0, 0, 1080, 5000)
        return this
    }

    private fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).map {
        findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun thePaidBundleAndItsCategorysCoursesShowAndTheBundleOpensThePaymentScreen() {
        val screen = open()
        val b = screen.getBinding()
        // Both lists fill asynchronously; the wait ends when there is one purchase and two
        // included courses.
        waitUntil { b.recyclerViewNewPurchase.adapter?.itemCount == 1 && b.rvIncludedInPackage.adapter?.itemCount == 2 }
        assertEquals(View.GONE, b.rlPlaceholder.visibility)
        assertEquals(View.VISIBLE, b.llMainLayoutNew.visibility)
        assertEquals(View.GONE, b.purchasedFailed.visibility)
        val purchases = b.recyclerViewNewPurchase.laidOut()
        assertEquals(listOf("Botany Complete w25"), purchases.texts(ViewIds.tvTitle))
        // The detail line joins the validity date and the price with a middle dot.
        assertEquals("Valid till 2099-12-31 · ₹555", purchases.texts(ViewIds.tvDetail)[0])
        assertEquals(View.VISIBLE, b.llIncludedInPackage.visibility)
        assertEquals(View.GONE, b.tvViewallInclude.visibility)

        purchases.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val pay = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentBaseActivity::class.java.name, pay.component!!.className)
        // The bundle id goes in as an int extra, the category id as a string, and the course id as
        // the string 0.
        assertEquals(25251, pay.getIntExtra("bundleId", 0))
        assertEquals("25251", pay.getStringExtra("catId"))
        assertEquals("0", pay.getStringExtra("courseId"))
    }

    @Test
    fun aFailedPackagePaymentShowsItsBannerWithTheRepeatedWordDropped() {
        // A stored failure flag and bundle title make the screen show the failure banner.
        val screen = open("failed_status" to true, "failed_bundle_title" to "Botany Package Botany")
        assertEquals(View.VISIBLE, screen.getBinding().purchasedFailed.visibility)
        // The stored title "Botany Package Botany" loses its trailing repeat of Botany, and a
        // fixed prefix is put before it.
        assertEquals("Valmerix Infinity Botany Package", screen.getBinding().purchaseTitle.text.toString())
    }

    @Test
    fun theExtendButtonOpensThePaymentScreen() {
        val screen = open()
        screen.getBinding().tvExtend.performClick()
        assertEquals(PaymentBaseActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutAPlanTheRewardsCardShowsTheReferralAndOpensReferAndEarn() {
        // Without a plan the rewards card shows the earned amount, with the stored currency symbol
        // put before total_emoney: 75 becomes ₹75.
        val screen = open("total_emoney" to "75", "total_emoney_currency" to "\u20b9")
        val reward = screen.getBinding().llReward
        assertEquals(View.VISIBLE, reward.root.visibility)
        assertEquals("\u20b975", reward.thirdText.text.toString())
        reward.thirdText.performClick()
        // A tap on the amount adds the refer-and-earn bottom sheet under the tag ReferEarn.
        waitUntil { screen.supportFragmentManager.findFragmentByTag("ReferEarn") is com.valmerix.fragment.ReferEarnBottomSheet }
    }
}
