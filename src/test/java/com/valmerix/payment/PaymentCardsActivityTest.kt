/*
 * Starts PaymentCardsActivity as the failed sheet's pay-later button does, after writing a failed
 * 12 Months record to the preferences, and follows the retry by case. Case 2 fails on the backend
 * and sends the user to PhoneVerifyActivity. Case 0 with an Indian IP opens the PayU checkout for
 * a result, and case 0 otherwise shows a card form that hands the card to Razorpay. Case 3 creates
 * a Razorpay order. The screen's transactionId and orderId are the keys the tests use to find the
 * payment on the stub backend.
 */
package com.valmerix.payment

import android.app.Activity
import android.content.Intent
import androidx.preference.PreferenceManager
import com.google.gson.JsonParser
import com.payu.payuui.PayUCheckout
import com.valmerix.AppTestRunner
import com.valmerix.PaymentCardsActivity
import com.valmerix.activity.PhoneVerifyActivity
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.stub.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PaymentCardsActivityTest {

    /** Retries the failed payment as FailedPaymentDialog.openPaymentCards starts it. */
    private fun retry(case: Int, indian: Boolean, upiGateway: Int = 8): PaymentCardsActivity {
        signIn("tok-ravi-2501")
        // The activity reads this record when it is created, so it is written first.
        failedPayment(upiGateway)
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentCardsActivity::class.java)
            .putExtra("case", case).putExtra("optionName", "UPI").putExtra("isIndianIP", indian)
        return Robolectric.buildActivity(PaymentCardsActivity::class.java, intent).setup().get()
    }

    @Test
    fun anUnpaidUpiRetryFailsOnTheBackendAndAsksForThePhone() {
        val screen = retry(2, true)
        waitUntil { screen.isFinishing }
        val transaction = JsonParser.parseString(BackendServer.start().find("transactions", "transactionId", screen.transactionId)).asJsonObject
        // amount and planType come from failed_final_amount 1499 and failed_purchased_type 2.
        assertEquals(listOf("failed", "1499", "2"), listOf(transaction.get("status").asString, transaction.get("amount").asString,
            transaction.get("planType").asString))
        val phone = shadowOf(screen).nextStartedActivity
        assertEquals(PhoneVerifyActivity::class.java.name, phone.component!!.className)
        assertEquals("Please share your contact details so that we can get back to you", phone.getStringExtra("header"))
        assertFalse(phone.getBooleanExtra("isSuccess", true))
        // The failure is also flagged in the preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("failed_status", false))
    }

    @Test
    fun payUsCheckoutLeftUnpaidEndsInTheCancelledFailure() {
        val screen = retry(0, true)
        waitUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val checkout = shadowOf(screen).nextStartedActivityForResult
        // Request code 101 is what routes the PayU result back to this screen.
        assertEquals(101, checkout.requestCode)
        assertEquals(screen.transactionId, checkout.intent.getStringExtra("txnId"))
        // PayUCheckout runs on the very intent it was given and finishes canceled since nothing is
        // paid; its result is then delivered back by hand.
        val payu = Robolectric.buildActivity(PayUCheckout::class.java, checkout.intent).setup().get()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payu).resultCode)
        shadowOf(screen).receiveResult(checkout.intent, shadowOf(payu).resultCode, shadowOf(payu).resultIntent)
        assertTrue(screen.isFinishing)
        // The default -1 tells a stored 0 apart from no value at all.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(screen).getInt("payment_status", -1))
        assertEquals(PhoneVerifyActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCardFormShowsTheAmountToPay() {
        val screen = retry(0, false)
        // The card form's binding is reached through bindingIt.etUserFeedback.
        val card = screen.bindingIt.etUserFeedback as com.valmerix.databinding.PaymentCardBinding
        waitUntil { card.root.visibility == android.view.View.VISIBLE }
        assertEquals("₹1499", card.amountText.text.toString())

        // Pay hands the card to Razorpay, which leaves it unpaid.
        var payment: org.json.JSONObject? = null
        // Captures the JSON handed to checkout and returns null, so nothing is paid.
        com.razorpay.Razorpay.checkout = java.util.function.Function { payment = it; null }
        // Fills the four card inputs with a name, number, expiry and CVV.
        listOf(card.headerLayout to "Ravi Kumar", card.payButton to "4111 1111 1111 1111", card.footerLayout to "07/29", card.cardContainer to "123")
            .forEach { (field, text) -> (field as android.widget.EditText).setText(text) }
        card.titleText.performClick()
        waitUntil { payment != null }
        // The number loses its spaces, 07/29 splits into month 07 and year 29, and the amount is
        // the final amount times 100: 1499 gives 149900.
        assertEquals(listOf("4111111111111111", "07", "29", "149900", screen.orderId),
            listOf("card[number]", "card[expiry_month]", "card[expiry_year]", "amount", "order_id").map { payment!!.getString(it) })
    }

    @Test
    fun aRazorpayOrderForAnotherUsersTransactionIsRefused() {
        val screen = retry(3, false)
        waitUntil { screen.isFinishing }
        var status = 0
        // execute() blocks, so the call runs on its own thread and join() makes sure status is set
        // before the assertion.
        Thread {
            status = com.valmerix.retrofit2.RestClient.getApiService().razorPayCompletePaymentApi(
                mapOf("token" to "tok-sara-2502", "paymentId" to "pay_x", "transactionId" to screen.transactionId!!)).execute().code()
        }.apply { start(); join() }
        assertEquals(404, status)
    }
}
