package com.valmerix.util

import android.content.Intent
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import com.payu.payuui.PayUCheckout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import com.valmerix.callback.PaymentIdCallback
import com.valmerix.callback.PaymentUrlCallback
import com.valmerix.callback.RazorPayCallback
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.datamodels.PaymentResponse
import com.valmerix.payment.SubscriptionViewModel
import com.valmerix.retrofit2.RestClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Starts a payment through a gateway for a screen: PayU (its checkout screen answers on request
 * code 101), Razorpay (a card form to fill, or a UPI checkout) or PhonePe (an intent to its app),
 * each after the backend has opened the transaction.
 */
class PayUtilUseCases(
    val activity: FragmentActivity,
    val viewModel: SubscriptionViewModel,
    val resultListener: PaymentResultWithDataListener,
) {
    /** Set by the screens whose payment may show a sheet. */
    var fragmentManager: FragmentManager? = null

    /** Where transaction details are kept. */
    val paymentApiUtility: SubscriptionViewModel
        get() = viewModel

    /**
     * Opens a PayU transaction for the purchase, tells callback its id and opens PayU's checkout,
     * whose result comes back on request code 101.
     */
    fun initPayuPayment(params: Map<String, String>, payType: Int, purchasedType: Int, actualAmount: Double,
                        finalAmount: Double, endDate: String?, callback: PaymentIdCallback) {
        RestClient.getApiService().getPayUBizData(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ checkout: JsonObject ->
                val txnId = checkout.get("txnid").asString
                callback.onTransactionIdReceived(txnId)
                activity.startActivityForResult(Intent(activity, PayUCheckout::class.java)
                    .putExtra("txnId", txnId).putExtra("amount", checkout.get("amount").asString), 101)
            }, { error -> fail(error.message) })
    }

    /** The PayU transaction of the failed-payment dialog: the same as [initPayuPayment]. */
    fun fetchTransactionId(params: Map<String, String>, payType: Int, purchasedType: Int, actualAmount: Double,
                           finalAmount: Double, endDate: String?, callback: PaymentIdCallback) =
        initPayuPayment(params, payType, purchasedType, actualAmount, finalAmount, endDate, callback)

    /**
     * Opens a Razorpay order for the purchase. A card payment (type 0) hands callback the card
     * form's data; any other type (2 UPI, 3 Google Pay, 4 PhonePe) goes to Razorpay's UPI checkout
     * in webView, and callback hears how it ended.
     */
    fun initRazorpayPayment(params: Map<String, String>, type: Int, webView: WebView, currency: String?,
                            callback: RazorPayCallback) {
        RestClient.getApiService().paySubscriptionWithRazorPay(params).enqueue(object : Callback<PaymentResponse> {
            override fun onResponse(call: Call<PaymentResponse>, response: Response<PaymentResponse>) {
                val order = response.body() ?: return fail(response.errorBody()?.string())
                val razorpay = Razorpay(activity, order.razorpayKey)
                razorpay.setWebView(webView)
                if (type == 0) {
                    callback.onCardPaymentReady(razorpay, order.amount, order.razorpayKey, order.email,
                        order.contactNumber, order.transactionId, order.orderId, order)
                    return
                }
                callback.onRazorpayReady(razorpay, order.contactNumber, order.email, order.transactionId, order.orderId)
                callback.onPaymentStarted(order.transactionId, order.orderId, true)
                val options = JSONObject()
                    .put("amount", (order.amount.toDouble() * 100).toLong())
                    .put("currency", if (currency.isNullOrEmpty()) "INR" else currency.uppercase())
                    .put("order_id", order.orderId).put("email", order.email).put("contact", order.contactNumber)
                    .put("method", "upi").put("_[flow]", "intent")
                when (type) {
                    3 -> options.put("upi_app_package_name", "com.google.android.apps.nbu.paisa.user")
                    4 -> options.put("upi_app_package_name", "com.phonepe.app")
                }
                razorpay.submit(options, object : PaymentResultWithDataListener {
                    override fun onPaymentSuccess(paymentId: String, data: PaymentData) = callback.onPaymentSuccess(paymentId)

                    override fun onPaymentError(code: Int, response: String, data: PaymentData) = callback.onPaymentError(code, response)
                })
            }

            override fun onFailure(call: Call<PaymentResponse>, t: Throwable) = fail(t.message)
        })
    }

    /** The Razorpay payment of the failed-payment dialog: the same as [initRazorpayPayment]. */
    fun openPaymentGateway(params: Map<String, String>, type: Int, webView: WebView, currency: String?,
                           callback: RazorPayCallback) = initRazorpayPayment(params, type, webView, currency, callback)

    /** Opens a PhonePe payment: callback hears its transaction id, then the url to pay it at. */
    fun fetchPhonePeTransaction(params: Map<String, String>, callback: PaymentUrlCallback) {
        RestClient.getApiService().createPhonePeOrder(params).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val order = response.body() ?: return fail(response.errorBody()?.string())
                callback.onUrlReceived(order.get("transactionId").asString)
                callback.onPhonePeUrl(order.get("url").asString)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) = fail(t.message)
        })
    }

    /** The PhonePe payment of the payment cards screen: the same as [fetchPhonePeTransaction]. */
    fun initPhonePePayment(params: Map<String, String>, callback: PaymentUrlCallback) = fetchPhonePeTransaction(params, callback)

    /** Keeps a transaction's details on the backend. */
    fun savePaymentDetails(params: Map<String, String>) = viewModel.saveTransactionDetails(params)

    /** The results of the gateways' screens other than PayU's (which its screen takes): none come here. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    private fun fail(message: String?) {
        ProgressDialogHelper.dismiss()
        Toast.makeText(activity, message ?: "Payment could not be started", Toast.LENGTH_SHORT).show()
    }
}
