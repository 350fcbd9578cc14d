/*
 * Seeds the payment_* preferences, opens PaymentBaseActivity as host and shows a
 * FailedPaymentDialogFragment built on that host, its view model, a PayUtilUseCases, a WebView and
 * a PaymentCallback. The dialog's texts are checked against the seeded title, symbol and amount. A
 * click on the international view must then report a transaction id through the callback and leave
 * a payuRequests record with that txnid on the stub backend. The preferences are written before
 * the activity is built, since the host and dialog read them as they start.
 */
package com.valmerix.payment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.valmerix.AppTestRunner
import com.valmerix.callback.PaymentCallback
import com.valmerix.commondialog.FailedPaymentDialogFragment
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.stub.BackendServer
import com.valmerix.util.PayUtilUseCases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class FailedPaymentDialogFragmentTest {

    @Test
    fun theLockedContentsDialogTellsWhatIsLockedAndOpensACardPayment() {
        signIn("tok-ravi-2501")
        // commit() writes synchronously, so the values are in place when the activity below is
        // created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("payment_catid", "25001").putInt("payment_purchased_type", 3).putString("payment_currency_type", "INR")
            .putString("payment_currency_symbol", "₹").putString("payment_final_amount", "2499.0")
            .putString("payment_bundle_title", "Valmerix Infinity").putString("payment_bundle_title_main", "Infinity").commit()
        val host = Robolectric.buildActivity(PaymentBaseActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PaymentBaseActivity::class.java).putExtra("catId", "25001")).setup().get()
        val transactions = mutableListOf<String>()
        val callback = object : PaymentCallback {
            override fun onTransactionIdReceived(transactionId: String) {
                // Ids are collected in call order, and the backend check uses the first one.
                transactions += transactionId
            }

            override fun onPhonePeIntent(transactionId: String?, intent: Intent) {}
        }
        // Both listener callbacks do nothing; the object only fills the PayUtilUseCases
        // constructor.
        val listener = object : PaymentResultWithDataListener {
            override fun onPaymentSuccess(paymentId: String, data: PaymentData) {}

            override fun onPaymentError(code: Int, response: String, data: PaymentData) {}
        }
        val dialog = FailedPaymentDialogFragment(2, "q", PayUtilUseCases(host, host.viewModel, listener), host,
            android.webkit.WebView(host), callback)
        dialog.arguments = android.os.Bundle().apply { putBoolean("isIndianIP", true) }
        dialog.show(host.supportFragmentManager, "failed")
        waitUntil { dialog.isResumed }
        val binding = dialog.layoutBinding
        assertEquals("Locked Test", (binding.scrollView as TextView).text.toString())
        // The seeded symbol plus the stored "2499.0" with its ".0" dropped gives "₹2499".
        assertEquals("₹2499", binding.walletsText.text.toString())
        assertEquals("Unlock this and all other content for Infinity", (binding.netBankingOptionsList as TextView).text.toString())
        assertEquals(View.GONE, (binding.cardRazorPay as View).visibility)

        (binding.international as View).performClick()
        // The id arrives asynchronously, so the test waits for the callback before reading
        // transactions[0].
        waitUntil { transactions.isNotEmpty() }
        assertTrue(BackendServer.start().find("payuRequests", "txnid", transactions[0]) != null)
    }
}
