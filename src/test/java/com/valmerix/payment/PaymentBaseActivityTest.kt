/*
 * Drives PaymentBaseActivity through plans(), which signs a stub user in, opens the screen with
 * the paywall extras and waits for the PlansPurchaseFragment to list three plans. Each test then
 * takes one path: reading the plans; paying unpaid, so a failed record and FailedPaymentDialog
 * appear; paying with a Razorpay id, so the backend extends the plan and the success screen opens;
 * or pressing back and answering the reasons dialog. Razorpay.checkout is a static function shared
 * by all tests, so the @After step sets it back to one returning null.
 */
package com.valmerix.payment

import android.content.Intent
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import androidx.appcompat.app.AlertDialog
import com.razorpay.Razorpay
import com.valmerix.AppTestRunner
import com.valmerix.PaymentCardsActivity
import com.valmerix.ViewIds
import com.valmerix.commondialog.FailedPaymentDialog
import com.valmerix.fragment.rowTexts
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.stub.BackendServer
import com.valmerix.ui.activities.CongratulationScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class PaymentBaseActivityTest {

    /** Opens the payment screen as the paywalls do (e.g. LearnFragmentNew: catId, catName, courseId, source). */
    private fun plans(token: String): Pair<PaymentBaseActivity, PlansPurchaseFragment> {
        signIn(token)
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentBaseActivity::class.java)
            .putExtra("catId", "25001").putExtra("catName", "Infinity").putExtra("courseId", "0").putExtra("source", "test")
        val screen = Robolectric.buildActivity(PaymentBaseActivity::class.java, intent).setup().get()
        // single() throws unless exactly one PlansPurchaseFragment is attached.
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<PlansPurchaseFragment>().single()
        // The tests read rows 0 to 2, so all three must be bound first.
        waitUntil { fragment.binding.rvPlans.adapter?.itemCount == 3 }
        return screen to fragment
    }

    @After
    fun unpaid() {
        Razorpay.checkout = java.util.function.Function { null }
    }

    @Test
    fun thePaywallShowsThePlansWithTheOfferAndThePlanEnd() {
        val (_, fragment) = plans("tok-sara-2502")
        assertEquals("Valmerix Infinity", fragment.binding.tvBundleTitle.text.toString())
        // ₹1499 is the 12 Months price in the row list below.
        assertEquals("₹1499", fragment.binding.tvPrice.text.toString())
        assertEquals(listOf("1 Month", "12 Months", "24 Months"), fragment.binding.rvPlans.rowTexts(ViewIds.tvPlanShortMessage))
        assertEquals(listOf("₹299", "₹1499", "₹2499"), fragment.binding.rvPlans.rowTexts(ViewIds.tvPlanPrice))
        // The 24 Months row has no message and reads back as an empty string.
        assertEquals(listOf("Save 25%", "Save 40%", ""), fragment.binding.rvPlans.rowTexts(ViewIds.tvPlanMessage))
        // Both labels fill in after the plans load, so they are awaited before the prefix and
        // day-count checks.
        waitUntil { fragment.binding.tvOfferTimer.text.isNotEmpty() && fragment.binding.tvPlanExpiry.text.isNotEmpty() }
        assertTrue(fragment.binding.tvOfferTimer.text.startsWith("Launch offer ending in "))
        assertTrue(fragment.binding.tvPlanExpiry.text.matches(Regex("Your Plan expires in \\d+ Days")))
    }

    @Test
    fun anUnpaidPaymentIsKeptForARetryAndTheFailedSheetOffersOtherWays() {
        val (screen, fragment) = plans("tok-ravi-2501")
        fragment.binding.rvPlans.rowTexts(ViewIds.tvPlanShortMessage)
        (fragment.binding.rvPlans as RecyclerView).getChildAt(1).performClick()
        // The payment ends unpaid, which routes to the failed sheet awaited below.
        fragment.binding.btnPay.performClick()
        waitUntil { screen.supportFragmentManager.findFragmentByTag("FailedPaymentDialog") != null }
        val prefs = PreferenceManager.getDefaultSharedPreferences(screen)
        // Choosing row 1 (12 Months) stores its ₹1499 as final amount beside 2499 as actual
        // amount, the same record PaymentSupport's failedPayment writes for
        // PaymentCardsActivityTest.
        assertEquals(listOf("25001", "1499", "2499", "8"), listOf(prefs.getString("failed_catid", ""),
            prefs.getString("failed_final_amount", ""), prefs.getString("failed_actual_amount", ""),
            prefs.getInt("failed_default_payment_gateway_gpay", 0).toString()))
        // Row index 1 is stored as purchased type 2.
        assertEquals(2, prefs.getInt("failed_purchased_type", 0))

        val sheet = screen.supportFragmentManager.findFragmentByTag("FailedPaymentDialog") as FailedPaymentDialog
        waitUntil { sheet.isResumed }
        assertEquals("Valmerix Infinity", sheet.binding.totalText.text.toString())
        // Pay later starts PaymentCardsActivity with case 2, option UPI and isIndianIP true, the
        // extras PaymentCardsActivityTest.retry passes.
        sheet.binding.cvPayLater.performClick()
        val retry = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentCardsActivity::class.java.name, retry.component!!.className)
        assertEquals(listOf("2", "UPI", "true"), listOf(retry.getIntExtra("case", 0).toString(), retry.getStringExtra("optionName"),
            retry.getBooleanExtra("isIndianIP", false).toString()))
    }

    @Test
    fun aPaidPaymentIsCompletedOnTheBackendAndOpensTheSuccessScreen() {
        val (screen, fragment) = plans("tok-sara-2502")
        // Reads the user's subscriptionEndDate from the backend JSON and parses it as an ISO date,
        // once before and once after paying.
        fun planEnd() = java.time.LocalDate.parse(JsonParser.parseString(BackendServer.start().find("users", "token", "tok-sara-2502"))
            .asJsonObject.get("subscriptionEndDate").asString)
        val before = planEnd()
        // Returning a payment id makes this checkout count as paid for this test only, since
        // @After undoes it.
        Razorpay.checkout = java.util.function.Function { "pay_test_1" }
        fragment.binding.btnPay.performClick()
        waitUntil { screen.isFinishing }
        assertEquals(CongratulationScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The end date moves by exactly one calendar month, as LocalDate.plusMonths counts it.
        assertEquals(before.plusMonths(1), planEnd())
    }

    @Test
    fun leavingThePlansAsksWhyAndSendsTheAnswerAsFeedback() {
        val (screen, _) = plans("tok-sara-2502")
        // Back on the plans asks for a reason in an AlertDialog list instead of closing at once.
        screen.onBackPressedDispatcher.onBackPressed()
        val reasons = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(reasons.listView).performItemClick(0)
        val answer = ShadowDialog.getLatestDialog()
        // The answer dialog is titled with the reason picked at index 0.
        assertEquals("The price is too high", answer.findViewById<TextView>(ViewIds.tvTitle).text.toString())
        // Nothing is sent without the user's words.
        answer.findViewById<TextView>(ViewIds.tvSubmit).performClick()
        assertTrue(answer.isShowing)
        answer.findViewById<TextView>(ViewIds.etUserInput).text = "Maybe next month"
        answer.findViewById<TextView>(ViewIds.tvSubmit).performClick()
        assertTrue(screen.isFinishing)
        // The message joins catName "Infinity", " Back Button", a newline and a space, the reason,
        // a space and the typed words; it reaches the backend asynchronously, so the test waits
        // for it.
        waitUntil { BackendServer.start().find("feedback", "message", "Infinity Back Button\n The price is too high Maybe next month") != null }
    }
}
