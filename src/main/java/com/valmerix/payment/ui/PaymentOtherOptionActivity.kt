package com.valmerix.payment.ui

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.valmerix.datamodels.ViewMorePlansModel
import android.view.View
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.AdapterView
import com.google.firebase.analytics.FirebaseAnalytics
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import com.valmerix.callback.RazorPayCallback
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.DialogAskFilterBinding
import com.valmerix.databinding.EmptyStateLayoutBinding
import com.valmerix.databinding.PaymentBinding
import com.valmerix.databinding.PaymentCardBinding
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
import org.json.JSONObject
import java.text.DecimalFormat
import kotlin.math.roundToLong

/**
 * The other ways to pay for a plan (the extras PaymentUtil gives the payment screen: bundleId,
 * purchaseType, courseId, catId, catName, currencyType and the gift's GiftName, GiftEmail,
 * GiftPhn): Paytm, or UPI through Razorpay's checkout page. It ends with RESULT_OK when the
 * backend has the payment, else with result 3 and what was tried.
 */
@AndroidEntryPoint
class PaymentOtherOptionActivity : Hilt_PaymentOtherOptionActivity() {
    lateinit var binding: PaymentBinding
    val viewModel = SubscriptionViewModel()
    var firebaseAnalytics: FirebaseAnalytics? = null
    var paymentOption: String? = null
    var giftName: String? = null
    var giftEmail: String? = null
    var giftPhone: String? = null
    lateinit var userCacheManager: UserCacheManager
    lateinit var sharedPreferences: SharedPreferences

    fun viewModel(): SubscriptionViewModel = viewModel

    // The Razorpay flows' state (RazorpaySubscriptionResolver, the bank, EMI, card and UPI listeners).
    var orderId: String? = null
    var razorpayKey: String? = null
    var baseRazorpay: Razorpay? = null
    var payableAmount = 0.0
    var actualAmount = 0.0
    var discountAmount = 0.0
    var discountPercent = 0.0
    var email: String? = null
    var contactNumber: String? = null
    var membershipName: String? = null
    var currencySymbol = "\u20B9"
    val numberFormat = DecimalFormat("#.##")
    /** The banks (optionsAdapter) and cardless EMI providers (netBankingAdapter) Razorpay offers, with their codes. */
    var optionsAdapter: ArrayAdapter<String>? = null
    var netBankingAdapter: ArrayAdapter<String>? = null
    val bankCodes = ArrayList<String>()
    val emiCodes = ArrayList<String>()
    val amount: Double get() = payableAmount

    /** The method the user picked among the other options (PayPal, ...). */
    var selectedMethod: String? = null
    /** Whether the backend has opened a Razorpay order (RazorpaySubscriptionResolver). */
    val isReady: Boolean get() = baseRazorpay != null && orderId != null
    /** The opened order as Razorpay takes it. */
    val paymentOptions: JSONObject
        get() = JSONObject().put("currency", viewModel.currency).put("amount", (payableAmount * 100).roundToLong())
            .put("contact", contactNumber).put("email", email).put("order_id", orderId)

    fun getPaymentDetails() = viewModel.getSubscriptionDetails()

    /** Asks the backend to open a Razorpay order; RazorpaySubscriptionResolver goes on with paymentType. */
    fun requestPayment(paymentType: Int) {
        val params = CommonParams(purchase())
        RestClient.getApiService().paySubscriptionWithRazorPay(params.getMap())
            .enqueue(RazorpaySubscriptionResolver(this, paymentType, params.toString()))
    }

    /** Pays the opened order with the picked method (PayPal as Razorpay's wallet) for the plan. */
    fun startPayment(options: JSONObject, plan: ViewMorePlansModel.PlanItem?) {
        val payment = JSONObject(options.toString())
        if (plan != null) payment.put("amount", (plan.price.toDouble() * 100).roundToLong())
        payment.put("method", "wallet")
        payment.put("wallet", selectedMethod!!.lowercase())
        submitPayment(payment)
    }

    fun onPaymentMethodChosen() {
        firebaseAnalytics?.logEvent("PayScr_Others_" + selectedMethod, null)
    }

    /** The option screen's views, typed as its layout holds them. */
    fun binding() = OptionViews(binding)

    fun getActivityBinding() = binding()

    /** A tap is taken once: the view is enabled again after a second. */
    fun disableButtonClick(view: View) {
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, 1000)
    }

    /** Submits a Razorpay payment; either way the backend is asked whether it is paid. */
    fun submitPayment(options: JSONObject) {
        baseRazorpay!!.submit(options, object : PaymentResultWithDataListener {
            override fun onPaymentSuccess(paymentId: String, data: PaymentData) = verify(paymentId)

            override fun onPaymentError(code: Int, response: String, data: PaymentData) = verify("")
        })
    }

    /** A UPI app's payment (the options name the app and the intent flow). */
    fun launchPaymentIntent(options: JSONObject) = submitPayment(options)

    class OptionViews(b: PaymentBinding) {
        val paymentWebView = b.paymentWebView as WebView
        val netBankingOptionsList: ListView? = b.netBankingOptionsList as ListView
        val scrollView: View? = b.scrollView
        val international: EmptyStateLayoutBinding? = b.international as EmptyStateLayoutBinding
        val cardRazorPay: CardForm? = CardForm(b.cardRazorPay as PaymentCardBinding)
        val upiRazorPay: UpiForm? = UpiForm(b.upiRazorPay as DialogAskFilterBinding)
        val layoutUpi = b.upiRazorPay
    }

    /** The card form (layout llCardRazorPay) under the names the Razorpay flows use. */
    class CardForm(c: PaymentCardBinding) {
        val root = c.root
        val subtitleText = c.subtitleText
        val amountText = c.amountText
        val statusText = c.statusText
        val detailText = c.detailText
        val cardContainer: EditText? = c.cardContainer as EditText
        val footerLayout: EditText? = c.footerLayout as EditText
        val headerLayout: EditText? = c.headerLayout as EditText
        val editTextCardNumber: EditText? = c.payButton as EditText
        val payButton: TextView? = c.titleText
    }

    /** The UPI collect form (llUPIRazorPay): the UPI id and its pay button. */
    class UpiForm(u: DialogAskFilterBinding) {
        val root = u.root
        val body = u.trailingView as EditText
        val header = u.leadingItem as TextView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentBinding.inflatePaymentOption(layoutInflater)
        setContentView(binding.root)
        userCacheManager = UserCacheManager(this)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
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

        /** Pays later with a provider (getsimpl, lazypay, icic) for the order. */
        fun startWalletPayment(activity: PaymentOtherOptionActivity, contact: String?, email: String?, provider: String, orderId: String?) {
            val options = JSONObject()
            options.put("currency", activity.viewModel().currency)
            options.put("amount", (activity.payableAmount * 100).roundToLong())
            options.put("contact", contact)
            options.put("email", email)
            options.put("method", "paylater")
            options.put("provider", provider)
            options.put("order_id", orderId)
            activity.submitPayment(options)
        }
    }
}
