/*
 * Observes the backend's answer to a Paytm order request made from the plans screen. onNext stores
 * the order id as the shared view model's transaction id, closes the progress dialog, and passes
 * the order's id, mid, txnToken, amount and callbackUrl on. The transaction's answer then arrives
 * in the PaytmPaymentTransactionCallback lambda, which builds the completion request and enqueues
 * it with PaytmSubscriptionResolver. An error instead closes the dialog and shows its message as a
 * toast.
 */
package com.valmerix.payment.ui

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.datamodels.PaytmPaymentResponse
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The Paytm order of a plan bought on the plans screen (a retry after a failed payment): Paytm's
 * transaction starts with it, and its answer is completed at the backend
 * (subscriptionResponseFromPayTmSDK), whose result PaytmSubscriptionResolver hands to the screen.
 */
class PaytmPaymentCallback(private val fragment: PlansPurchaseFragment, private val activity: FragmentActivity, private val params: String) :
    Observer<PaytmPaymentResponse> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(data: PaytmPaymentResponse) {
        // This is set before the lambda can run, because the completion request reads the
        // transaction id back from the view model.
        fragment.viewModel().transactionId = data.orderId
        ProgressDialogHelper.dismiss()
        val order = com.facebook.appevents.e(data.orderId, data.mid, data.PaytmResponse.body.txnToken, data.amount, data.callbackUrl)
        com.paytm.pgsdk.m(order, PaytmPaymentTransactionCallback { response ->
            val builder = CommonParams.Builder()
            builder.add(fragment.userCacheManager.getToken(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(fragment.viewModel().transactionId, "transactionId")
            // With STATUS "TXN_SUCCESS" the payment id is TXNID, or ORDERID when TXNID is null;
            // any other status, such as "TXN_FAILURE", sends "", so the backend is asked either
            // way.
            builder.add(if (response.getString("STATUS") == "TXN_SUCCESS") response.getString("TXNID") ?: response.getString("ORDERID") else "", "paymentId")
            val completion = CommonParams(builder)
            RestClient.getApiService().subscriptionResponseFromPayTmSDK(completion.getMap())
                .enqueue(PaytmSubscriptionResolver(fragment, activity, completion.toString()))
        }).c(activity)
    }

    override fun onError(e: Throwable) {
        ProgressDialogHelper.dismiss()
        Toast.makeText(activity, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
    }

    override fun onComplete() {}
}
