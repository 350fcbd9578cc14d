/*
 * Takes the payment data emitted by an RxJava stream and stores its order id as the transaction id
 * on the activity's view model. It then closes the progress dialog and starts the transaction from
 * that data. A stream error closes the dialog and shows a toast. A failure while starting is
 * logged to Firebase Analytics instead.
 */
package com.valmerix.payment.ui

import android.os.Bundle
import android.widget.Toast
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.datamodels.PaymentData2
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class PaytmPaymentObserver(private val activity: PaymentOtherOptionActivity) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(data: Any) {
        // The cast throws ClassCastException if the stream emits anything other than PaymentData2.
        val newPaymentData = data as PaymentData2
        activity.viewModel().transactionId = newPaymentData.orderId
        ProgressDialogHelper.dismiss()
        val paytmOrder = com.facebook.appevents.e(
            newPaymentData.orderId,
            newPaymentData.mid,
            newPaymentData.PaytmResponse.body.txnToken,
            newPaymentData.amount,
            newPaymentData.callbackUrl
        )

        try {
            val transactionManager = com.paytm.pgsdk.m(
                paytmOrder,
                PaytmTransactionCallback(activity)
            )
            transactionManager.c_3 = true
            transactionManager.c(activity)
        } catch (e: Exception) {
            // Logs one event carrying the exception message. It then logs a second event whose
            // name is the prefix joined to the user id, so a null id gives "paymentfail_ptmnull".
            val bundle = Bundle()
            bundle.putString("err", e.message)
            activity.firebaseAnalytics!!.logEvent("paymentfail_ptm", bundle)
            activity.firebaseAnalytics!!.logEvent(
                StringBuilder().append("paymentfail_ptm")
                    .append(activity.viewModel().userData?.getId()).toString(), null
            )
        }
    }

    override fun onError(e: Throwable) {
        ProgressDialogHelper.dismiss()
        // Uses the throwable's toString when it has no localized message.
        Toast.makeText(activity, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
    }

    override fun onComplete() {}
}
