package com.valmerix.payment.ui

import android.os.Bundle
import android.widget.AdapterView
import com.google.firebase.analytics.FirebaseAnalytics
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import com.valmerix.callback.RazorPayCallback
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.PaymentBinding
import com.valmerix.datamodels.PaymentResponse
import com.valmerix.payment.SubscriptionViewModel
import com.valmerix.payment.adapters.PaymentOptionAdapter
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.PayUtilUseCases
import com.valmerix.util.UserCacheManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The other ways to pay for a plan (the extras PaymentUtil gives the payment screen: bundleId,
 * purchaseType, courseId, catId, catName, currencyType and the gift's GiftName, GiftEmail,
 * GiftPhn): Paytm, or UPI through Razorpay's checkout page. It ends with RESULT_OK when the
 * backend has the payment, else with result 3 and what was tried.
 */
@AndroidEntryPoint
class PaymentOtherOptionActivity : Hilt_PaymentOtherOptionActivity() {
    lateinit var binding: PaymentBinding
    private val viewModel = SubscriptionViewModel()
    var firebaseAnalytics: FirebaseAnalytics? = null
    var paymentOption: String? = null
    var giftName: String? = null
    var giftEmail: String? = null
    var giftPhone: String? = null
    private lateinit var userCacheManager: UserCacheManager

    fun viewModel(): SubscriptionViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentBinding.inflatePaymentOption(layoutInflater)
        setContentView(binding.root)
        userCacheManager = UserCacheManager(this)
        viewModel.userData = userCacheManager.getUserData()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        giftName = intent.getStringExtra("GiftName")
        giftEmail = intent.getStringExtra("GiftEmail")
        giftPhone = intent.getStringExtra("GiftPhn")
        binding.catName.text = intent.getStringExtra("catName")
        val options = arrayListOf(PAYTM, UPI)
        val list = binding.paymentOptionsList as android.widget.ListView
        list.adapter = PaymentOptionAdapter(this, options, false)
        list.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            paymentOption = options[position]
            if (paymentOption == PAYTM) payWithPaytm() else payWithUpi()
        }
    }

    /** The purchase as the backend takes it. */
    private fun purchase(): CommonParams.Builder = CommonParams.Builder()
        .add(userCacheManager.getToken(), "token").add("YOUR_API_KEY", "apiKey")
        .add(intent.getIntExtra("bundleId", 0), "bundleid").add(intent.getIntExtra("purchaseType", 0), "PurchasedType")
        .add(intent.getStringExtra("courseId"), "CourseId").add(intent.getStringExtra("catId"), "CatId")
        .add(intent.getStringExtra("currencyType"), "currencyType").add(paymentOption, "PaymentThrough")

    /** Opens a Paytm order, which PaytmPaymentObserver hands to Paytm. */
    private fun payWithPaytm() {
        firebaseAnalytics?.logEvent("PayScr_Paytm", null)
        ProgressDialogHelper.show(this)
        RestClient.getApiService().paytmSdkPayment(CommonParams(purchase()).getMap())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(PaytmPaymentObserver(this))
    }

    /** Pays by UPI in Razorpay's checkout page, shown in this screen's web view. */
    private fun payWithUpi() {
        firebaseAnalytics?.logEvent("PayScr_UPI", null)
        ProgressDialogHelper.show(this)
        val listener = object : PaymentResultWithDataListener {
            override fun onPaymentSuccess(paymentId: String, data: PaymentData) {}

            override fun onPaymentError(code: Int, response: String, data: PaymentData) {}
        }
        PayUtilUseCases(this, viewModel, listener).initRazorpayPayment(CommonParams(purchase()).getMap(), 2,
            binding.paymentWebView as android.webkit.WebView, intent.getStringExtra("currencyType"), object : RazorPayCallback {
                override fun onCardPaymentReady(razorpay__: Razorpay, amount_: String, raZorPayKey_: String, email_: String,
                                                phone_: String, txnId_: String, orderId_: String, response: PaymentResponse?) {}

                override fun onRazorpayReady(razorpay__: Razorpay, phone: String, email: String, txnId_: String, orderId_: String) {
                    viewModel.transactionId = txnId_
                    razorpay__.setWebviewClient(PaymentWebViewClient(this@PaymentOtherOptionActivity, razorpay__))
                }

                override fun onPaymentStarted(transactionId: String, orderIdd: String, showWebView: Boolean) {}

                override fun onPaymentSuccess(razorpayPaymentId: String) = verify(razorpayPaymentId)

                override fun onPaymentError(code: Int, message: String) = verify("")
            })
    }

    /** Asks the backend whether the transaction is paid (the gateway's payment id completes it); PaytmResultResolver ends the screen. */
    fun verify(paymentId: String) {
        val params = CommonParams(CommonParams.Builder().add(userCacheManager.getToken(), "token").add("YOUR_API_KEY", "apiKey")
            .add(viewModel.transactionId, "transactionId").add(viewModel.transactionId, "orderId").add(paymentId, "paymentId").add(paymentOption, "PaymentThrough"))
        RestClient.getApiService().subscriptionResponseFromPayTmSDK(params.getMap()).enqueue(PaytmResultResolver(this, params.toString()))
    }

    companion object {
        const val PAYTM = "Paytm"
        const val UPI = "UPI"
    }
}
