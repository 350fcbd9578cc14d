/*
 * Tests the gifting flow against seeded users and categories. open() signs in, writes the picked
 * category to the default preferences and builds the activity, whose navigation host starts on the
 * explanation step. The tests check the plan fetched for a category, the first step and its
 * analytics event, and the snackbar shown when the backend has nothing to sell. They also run the
 * full path through recipient details, plan and coupon to the payment screen's extras. The @Before
 * method first clears Material's shared snackbar state.
 */
package com.valmerix.ui.gifting

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.AppTestRunner
import com.valmerix.R
import com.valmerix.ViewIds
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.ui.gifting.ui.ExplainProcessFragments
import com.valmerix.ui.gifting.ui.GiftMainActivity
import com.valmerix.viewmodels.GiftViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.ui.gifting.ui.AddUserGiftingDetailsFragments
import com.valmerix.ui.gifting.ui.SelectPlanFragment

@RunWith(AppTestRunner::class)
class GiftMainActivityTest {

    /**
     * Material keeps the snackbar on show in a static manager that outlives a test's activity: a
     * snackbar left by an earlier test would hold this screen's back until it times out.
     */
    @Before
    fun forgetEarlierSnackbars() {
        // The manager class and its fields are private, so they are reached by reflection.
        val manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
        // getInstance is static, so it is invoked with a null receiver.
        val instance = manager.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        for (name in listOf("currentSnackbar", "nextSnackbar")) {
            // Both the shown and the queued snackbar are cleared, so neither blocks the next one.
            manager.getDeclaredField(name).apply { isAccessible = true }.set(instance, null)
        }
    }

    /** Opens the gifting screen for the seeded user 2701 with the exam category catId picked (none if null). */
    private fun open(catId: String?): GiftMainActivity {
        signIn("tok-gita-2701")
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        if (catId != null) prefs.putString("catId", catId).putString("catName", "Gift plans")
        // commit() writes synchronously, so the values are in place before the activity reads them
        // on create.
        prefs.commit()
        return Robolectric.buildActivity(GiftMainActivity::class.java).setup().get()
    }

    private fun snackbarText(screen: GiftMainActivity): String? =
        screen.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun theGiftScreenFetchesThePlanOfTheUsersCategory() {
        val screen = open("2701")
        // A provider on the same activity returns the view model instance the screen already uses.
        val viewModel = ViewModelProvider(screen)[GiftViewModel::class.java]
        waitUntil { viewModel.giftData.value != null }
        // giftData holds a Result; getOrThrow makes a failed fetch fail the test with its own
        // exception.
        val plan = viewModel.giftData.value!!.getOrThrow()
        assertEquals("Premium as a gift", plan.getBundleTitle())
        assertEquals(799, plan.getPrice())
        // A successful fetch shows no snackbar.
        assertNull(snackbarText(screen))
    }

    @Test
    fun theFirstStepExplainsGiftingAndLogsItsView() {
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        // Events are counted before the screen opens, so only the ones it logs are compared.
        val before = analytics.loggedEvents.size
        val screen = open("2701")
        val host = screen.supportFragmentManager.findFragmentById(ViewIds.fragmentContainerView) as NavHostFragment
        // The primary navigation fragment is the one on show, here the start destination.
        val step = host.childFragmentManager.primaryNavigationFragment as ExplainProcessFragments
        assertEquals(ViewIds.explainProcessFragments, host.navController.currentDestination!!.id)
        assertEquals(screen.getString(R.string.okay), step.binding.tvOkay.text.toString())
        assertTrue(step.binding.tvOkay.hasOnClickListeners())
        // Opening the first step logs exactly one event.
        assertEquals(listOf("Popup_gift_how_it_works_view"), analytics.loggedEvents.drop(before).map { it.name })
    }

    @Test
    fun withNothingToGiftTheScreenShowsTheBackendsReason() {
        // Without a category the backend returns no plan, and its message is shown in a snackbar.
        val screen = open(null)
        waitUntil { snackbarText(screen) != null }
        assertEquals("Nothing to buy here", snackbarText(screen))
    }

    @Test
    fun theRecipientIsCheckedThenThePlanLessACouponIsPaidForThem() {
        // A second seeded user and category, whose plan and coupon feed the full flow.
        signIn("tok-w25-ivo")
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("catId", "25252").putString("catName", "Gift exams w25").commit()
        val screen = Robolectric.buildActivity(GiftMainActivity::class.java).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(ViewIds.fragmentContainerView) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as ExplainProcessFragments).binding.tvOkay.performClick()
        waitUntil { host.childFragmentManager.primaryNavigationFragment is AddUserGiftingDetailsFragments }
        val details = host.childFragmentManager.primaryNavigationFragment as AddUserGiftingDetailsFragments
        val form = details.binding
        // Submitting the empty form first flags the missing name.
        form.tvProceedToPayment.performClick()
        assertEquals("Please enter name", form.filledTextFieldGiftName.error.toString())
        form.etNameGift.setText("Mira Lund")
        form.etEmailGift.setText("mira.w25@example.com")
        // Text that is not a phone number keeps the form on this step with a phone error.
        form.etPhoneGift.setText("call me")
        form.tvProceedToPayment.performClick()
        assertEquals("Enter your valid mobile number", form.filledTextFieldPhone.error.toString())
        assertEquals(ViewIds.addUserGiftingDetailsFragments, host.navController.currentDestination!!.id)
        form.etPhoneGift.setText("9000025299")
        form.tvProceedToPayment.performClick()
        waitUntil { host.childFragmentManager.primaryNavigationFragment is SelectPlanFragment }

        val plan = host.childFragmentManager.primaryNavigationFragment as SelectPlanFragment
        val view = plan.viewBinding!!
        // The price is checked with the rupee sign; the test waits for both it and the extra plans
        // so the coupon sheet has data.
        waitUntil { view.tvPlanPrice.text.toString() == "\u20b9650" && plan.viewModel.viewMorePlansLiveData.value != null }
        assertEquals("Gift Botany w25", view.tvPlanTitle.text.toString())
        view.tvCoupon.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val coupons = sheet.findViewById<RecyclerView>(R.id.rvCoupons)
        waitUntil { (coupons.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying out the list creates view holders; findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        coupons.measure(0, 0)
        coupons.layout(0, 0, 1080, 5000)
        // Finds the coupon row by its code rather than by a fixed position.
        val w25 = (0 until coupons.adapter!!.itemCount).first {
            (coupons.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.startsWith("W25LEAF50")
        }
        // Picking the coupon closes the sheet, drops the price from 650 to 600 and shows the code
        // in place of the coupon prompt.
        coupons.findViewHolderForAdapterPosition(w25)!!.itemView.performClick()
        assertTrue(!sheet.isShowing)
        assertEquals("\u20b9600", view.tvPlanPrice.text.toString())
        assertEquals("W25LEAF50", view.tvCoupon.text.toString())

        view.tvProceedToPay.performClick()
        val pay = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentOtherOptionActivity::class.java.name, pay.component!!.className)
        // The bundle id comes from the chosen plan and differs from the category id 25252 that was
        // stored.
        assertEquals(25253, pay.getIntExtra("bundleId", 0))
        // The recipient's details are handed to the payment screen as extras.
        assertEquals(listOf("Mira Lund", "mira.w25@example.com", "9000025299"),
            listOf(pay.getStringExtra("GiftName"), pay.getStringExtra("GiftEmail"), pay.getStringExtra("GiftPhn")))
    }
}
