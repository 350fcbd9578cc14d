package com.valmerix.commondialog

import android.view.View
import android.widget.Toast
import com.razorpay.Razorpay
import com.valmerix.callback.RazorPayCallback
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.datamodels.PaymentResponse

/** The failed-payment dialog's PhonePe card: through Razorpay where it serves PhonePe (gateway 8), else PhonePe's app. */
class OnPaymentWebClick(private val fragment: FailedPaymentDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) = if (fragment.phonePeGatewayId == 8) fragment.openPaymentOptions(4) else fragment.startPhonePePayment()
}

/** The failed-payment dialog's UPI card, through the gateway set for UPI. */
class OnUpiClick(private val fragment: FailedPaymentDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.selectUpiPayment(fragment.gPayGatewayId)
}

/** The failed-payment dialog's pay-later card: Razorpay's wallets. */
class OnPayLaterClick(private val fragment: FailedPaymentDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.openPaymentOptions(5)
}

/** The failed-payment dialog's PayPal card: PayU's checkout. */
class OnPaypalClick(private val fragment: FailedPaymentDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.startIdPayment(0)
}

/** The failed-payment dialog's card payment through Razorpay. */
class OnCardClick(private val fragment: FailedPaymentDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.openPaymentOptions(0)
}

/** The failed-payment dialog's international cards: PayU's checkout, which takes them. */
class OnInternationalClick(private val fragment: FailedPaymentDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.startIdPayment(0)
}

/**
 * Follows a Razorpay payment the failed-payment dialog started: the screen behind it hears the
 * transaction; a payment that went through closes the dialog, one that did not says so.
 */
class PaymentOptionsCallback(private val fragment: FailedPaymentDialogFragment) : RazorPayCallback {
    override fun onCardPaymentReady(razorpay__: Razorpay, amount_: String, raZorPayKey_: String, email_: String,
                                    phone_: String, txnId_: String, orderId_: String, response: PaymentResponse?) =
        onRazorpayReady(razorpay__, phone_, email_, txnId_, orderId_)

    override fun onRazorpayReady(razorpay__: Razorpay, phone: String, email: String, txnId_: String, orderId_: String) {
        fragment.transactionId = txnId_
        fragment.callback.onTransactionIdReceived(txnId_)
    }

    override fun onPaymentStarted(transactionId: String, orderIdd: String, showWebView: Boolean) {}

    override fun onPaymentSuccess(razorpayPaymentId: String) {
        ProgressDialogHelper.dismiss()
        fragment.dismissIfActive()
    }

    override fun onPaymentError(code: Int, message: String) {
        ProgressDialogHelper.dismiss()
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
