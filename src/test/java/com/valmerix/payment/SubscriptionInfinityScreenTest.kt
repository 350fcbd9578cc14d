/*
 * Opens SubscriptionInfinityScreen for bundle 25001, which first shows a gifting dialog and hosts
 * PlansPurchaseFragment in its nav host. The test dismisses the dialog, waits for the three plans
 * and checks the gift toolbar, the price shared through the view model and the back button. A
 * second test only checks that CongratulationScreenActivity closes on its continue button.
 */
package com.valmerix.payment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.valmerix.AppTestRunner
import com.valmerix.R
import com.valmerix.ViewIds
import com.valmerix.activity.SubscriptionInfinityScreen
import com.valmerix.fragment.rowTexts
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.ui.activities.CongratulationScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class SubscriptionInfinityScreenTest {

    @Test
    fun theInfinityScreenExplainsGiftingThenShowsThePlans() {
        signIn("tok-ravi-2501")
        val intent = Intent(RuntimeEnvironment.getApplication(), SubscriptionInfinityScreen::class.java).putExtra("catId", "25001")
        val screen = Robolectric.buildActivity(SubscriptionInfinityScreen::class.java, intent).setup().get()
        // The gifting dialog is already up once setup() has run the activity to resumed.
        val gifting = ShadowDialog.getLatestDialog()
        assertTrue(gifting.isShowing)
        gifting.findViewById<TextView>(ViewIds.tvOkay).performClick()
        assertTrue(!gifting.isShowing)
        assertEquals(screen.getString(R.string.gift_valmerix_infinity), screen.binding.giftToolbar.tvUpgradeInfinity.text.toString())
        // The plans fragment is the nav host's primary navigation fragment.
        val plans = screen.navHostFragment.childFragmentManager.primaryNavigationFragment as PlansPurchaseFragment
        waitUntil { plans.binding.rvPlans.adapter?.itemCount == 3 }
        // The view model keeps the price without a currency symbol; 1499 is the 12 Months figure.
        assertEquals("1499", screen.viewModel.price.value)
        assertEquals(View.VISIBLE, screen.binding.fcvContainer.visibility)
        assertEquals(listOf("1 Month", "12 Months", "24 Months"), plans.binding.rvPlans.rowTexts(ViewIds.tvPlanShortMessage))
        // The gift toolbar's back button finishes the screen.
        screen.binding.giftToolbar.backButton.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theSuccessScreensButtonClosesIt() {
        // Built with no extras, the success screen still lays out its continue button.
        val screen = Robolectric.buildActivity(CongratulationScreenActivity::class.java).setup().get()
        screen.findViewById<View>(ViewIds.btnContinue).performClick()
        assertTrue(screen.isFinishing)
    }
}
