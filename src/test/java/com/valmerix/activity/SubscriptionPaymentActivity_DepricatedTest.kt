/*
 * Tests the subscription payment screen for one bundle. The screen loads the bundle's plans as
 * TextViews in llPlans, plus its course filters, and a chosen filter narrows the plans. Pressing
 * pay creates a transaction on BackendServer and runs Razorpay's checkout. Each test decides what
 * checkout returns before opening the screen. With no payment id the transaction stays "created"
 * and the failure and retry views show. With a payment id it becomes "paid" and the screen
 * finishes with RESULT_OK.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.razorpay.Razorpay
import com.valmerix.AppTestRunner
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.stub.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SubscriptionPaymentActivity_DepricatedTest {

    /** Opens the screen for seed bundle 25001 with the extras BuyPackageClickListener gives it. */
    private fun open(token: String = "tok-kiran-3001"): SubscriptionPaymentActivity_Depricated {
        signIn(token)
        val intent = Intent(RuntimeEnvironment.getApplication(), SubscriptionPaymentActivity_Depricated::class.java)
            .putExtra("catId", "25001").putExtra("catName", "Infinity").putExtra("bundleId", 25001).putExtra("courseId", "0")
        val screen = Robolectric.buildActivity(SubscriptionPaymentActivity_Depricated::class.java, intent).setup().get()
        // Waiting for exactly three plan views means open only completes for a bundle that lists
        // three plans.
        waitUntil { screen.binding.llPlans.childCount == 3 }
        return screen
    }

    /**
     * Reads the plan texts in child order, so comparisons also check that order.
     */
    private fun SubscriptionPaymentActivity_Depricated.plans() =
        (0 until binding.llPlans.childCount).map { (binding.llPlans.getChildAt(it) as TextView).text.toString() }

    @After
    fun unpaid() {
        // After each test checkout yields null again, so a paying function set by one test does
        // not carry into the next.
        Razorpay.checkout = java.util.function.Function { null }
    }

    @Test
    fun theBundlesPlansAndFiltersShowAndAFilterListsItsOwnPlansButAnUnpaidPaymentFails() {
        val screen = open()
        assertEquals(listOf("1 Month - INR 299", "12 Months - INR 1499", "24 Months - INR 2499"), screen.plans())
        assertEquals(listOf("Mathematics Premium", "Reasoning Premium"), screen.courseFilters.map { it.name })
        waitUntil { screen.binding.tvPlanExpiry.text.isNotEmpty() }
        assertTrue(screen.binding.tvPlanExpiry.text.matches(Regex("Your Plan expires in \\d+ Days")))

        val filters = screen.binding.rvCourseFilters
        filters.measure(0, 0)
        // A RecyclerView creates child views only once it has been measured and laid out, so
        // without this getChildAt(0) would have no row to click.
        filters.layout(0, 0, 1080, 200)
        filters.getChildAt(0).performClick()
        // The first filter replaces the bundle's three plans with its own single plan.
        waitUntil { screen.plans() == listOf("12 Months - INR 999") }
        assertEquals(0, screen.courseFilterAdapter.selectedPosition)

        screen.binding.btnPay.performClick()
        waitUntil { screen.binding.failureView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.binding.retryView.visibility)
        // find looks up the transaction by the id the screen kept. Its status stays "created"
        // because checkout gave no payment id.
        assertEquals("created", BackendServer.start().find("transactions", "transactionId", screen.transactionId)
            .let { org.json.JSONObject(it).getString("status") })
    }

    @Test
    fun aPaidPaymentIsCompletedAndClosesTheScreen() {
        Razorpay.checkout = java.util.function.Function { "pay_3001" }
        val screen = open()
        (screen.binding.llPlans.getChildAt(1) as TextView).performClick()
        screen.binding.btnPay.performClick()
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val transaction = org.json.JSONObject(BackendServer.start().find("transactions", "transactionId", screen.transactionId))
        assertEquals(listOf("paid", "2"), listOf(transaction.getString("status"), transaction.getString("planType")))
    }

    @Test
    fun anOrderWithoutAContactFailsRazorpaysCheckAndIsNeverSubmitted() {
        Razorpay.checkout = java.util.function.Function { "pay_3002" }
        // This token's order fails before it is submitted. The details and mode layouts are
        // hidden, only the retry view shows, and the transaction stays "created".
        val screen = open("tok-meera-3002")
        screen.binding.btnPay.performClick()
        waitUntil { screen.binding.failureView.visibility == View.VISIBLE }
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(screen.binding.paymentDetailsLayout.root.visibility,
            screen.binding.paymentModeLayout.root.visibility, screen.binding.retryView.visibility))
        assertEquals("created", BackendServer.start().find("transactions", "transactionId", screen.transactionId)
            .let { org.json.JSONObject(it).getString("status") })
    }
}
