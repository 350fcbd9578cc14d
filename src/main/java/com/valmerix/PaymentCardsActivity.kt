/*
 * Retries a purchase whose details were saved in default SharedPreferences under failed_* keys. It
 * sends the retry through Razorpay, PayU or PhonePe, chosen by the intent's "case" extra, the
 * isIndianIP extra and the stored gateway codes. onCreate builds the view binding, loads those
 * keys into the failed* fields and then calls one starter, so the fields must be loaded before any
 * payment request is built. Razorpay callbacks fill the shared razorpay, transactionId and orderId
 * fields, and for card payments the card form; a success then reaches completePayment, which posts
 * the ids to the server. PayU results arrive through onActivityResult, which resolves the
 * transaction id and then either fetches the transaction details or records a failure and
 * finishes.
 */
package com.valmerix

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import com.valmerix.activity.PhoneVerifyActivity
import com.valmerix.callback.PaymentIdCallback
import com.valmerix.callback.RazorPayCallback
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.ChallengeDialogBinding
import com.valmerix.databinding.FailureBinding
import com.valmerix.databinding.PaymentCardBinding
import com.valmerix.datamodels.CompletePaymentResponse
import com.valmerix.datamodels.GiftInfo
import com.valmerix.datamodels.PaymentResponse
import com.valmerix.datamodels.UserData
import com.valmerix.payment.SubscriptionViewModel
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.sdkSingletonClasses.TruecallerSdkHolder
import com.valmerix.util.CommonUtil
import com.valmerix.util.PayUtilUseCases
import com.valmerix.util.PaymentUtil
import com.valmerix.util.ProgressWheel
import com.valmerix.util.UserCacheManager
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import com.truecaller.android.sdk.oAuth.TcSdk
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Currency
import java.util.Locale
import java.util.Objects
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call

@AndroidEntryPoint
class PaymentCardsActivity : Hilt_PaymentCardsActivity(), PaymentResultWithDataListener {

    /**
     * Formats amounts with at most two fraction digits and no trailing zeros, e.g. 499.0 prints as
     * "499" and 33.3333 as "33.33".
     */
    val decimalFormat: DecimalFormat = DecimalFormat("#.##")
    /**
     * onActivityResult treats this value as a match whether it comes back as the request code or
     * as the result code.
     */
    val requestCode = 777
    /**
     * Both bundles live as long as the activity; prepareAnalyticsParams writes into them and the
     * purchase and failure events send them, so a key set by an earlier call stays until it is
     * overwritten.
     */
    val eventParams = Bundle()
    val fbParams = Bundle()
    val payuWidget = com.payu.payuui.Widget.a()
    val paymentCallback = PaymentCardsCallback(this)
    lateinit var bindingIt: ChallengeDialogBinding
    // The shared bindings hold this screen's views under other names: the web view, the card form
    // (PaymentCardBinding.bindPaymentCard) and its fields.
    val ChallengeDialogBinding.paymentWebview get() = tvFeedbackCancel as WebView
    val ChallengeDialogBinding.includeRazorPay get() = etUserFeedback as PaymentCardBinding
    val PaymentCardBinding.llCardRazorPay get() = root
    val PaymentCardBinding.title get() = titleText
    val PaymentCardBinding.tvPer get() = statusText
    val PaymentCardBinding.rlPercentage get() = detailText
    val PaymentCardBinding.tvAmount get() = amountText
    /**
     * Each getter casts the bound view, so a view of another type throws ClassCastException when
     * the property is read, not when the binding is built.
     */
    val PaymentCardBinding.edtCardNo get() = payButton as TextInputEditText
    val PaymentCardBinding.edtCVV get() = cardContainer as TextInputEditText
    val PaymentCardBinding.edtMonth get() = footerLayout as TextInputEditText
    val PaymentCardBinding.edtYear get() = headerLayout as TextInputEditText
    val PaymentCardBinding.ivBack get() = listView

    // The card form as its pay handler (ClickDispatcher 2) names it.
    val binding: ChallengeDialogBinding get() = bindingIt
    val ChallengeDialogBinding.cardLayout get() = includeRazorPay
    val PaymentCardBinding.nameInput get() = headerLayout
    val PaymentCardBinding.numberInput get() = payButton
    val PaymentCardBinding.expiryInput get() = footerLayout
    val PaymentCardBinding.cvvInput get() = cardContainer
    /**
     * Both read through to other fields: the stored currency code, and the phone number that
     * onCardPaymentReady stores, which stays null until that handler runs.
     */
    val currency: String? get() = failedCurrencyType
    val contact: String? get() = phone

    /**
     * Loaded in onCreate with "" as the default for every missing key, so after onCreate these are
     * non-null but may be empty.
     */
    var failedCourseId: String? = null
    var failedCatId: String? = null
    var failedCatName: String? = null
    var failedCurrencyType: String? = null
    var failedCurrencySymbol: String? = null
    var failedBundleEndDate: String? = null
    var failedActualAmount: String? = null
    var failedFinalAmount: String? = null
    var failedInviteToken: String? = null
    var failedGiftName: String? = null
    var failedGiftEmail: String? = null
    var failedGiftPhone: String? = null

    /**
     * Gateway codes default to -1 when not stored; 8 is the code that routes a retry to Razorpay
     * instead of PayU or the PhonePe check.
     */
    var failedGatewayPhonepe: Int = 0
    var failedGatewayGpay: Int = 0
    /**
     * Plan type: 1, 2 and 3 are reported as Monthly, Annual and Biennial, and the card form groups
     * 4 with 2. It reads as -1 when not stored.
     */
    var failedPurchasedType: Int = 0
    /**
     * Value of the "case" extra: 2, 3 and 4 pick a gateway by the stored codes, DEFAULT_CASE picks
     * by isIndianIp, and any other value starts no payment. Case 2 also makes the back key do
     * nothing.
     */
    var caseType: Int = 0
    /**
     * Only consulted for DEFAULT_CASE: true starts PayU, false starts Razorpay.
     */
    var isIndianIp: Boolean = false

    /**
     * Sent as PaymentThrough when a PayU transaction is saved; the Razorpay request uses the
     * method name derived from its type instead.
     */
    var optionName: String? = null
    /**
     * Each showProgressDialog call creates a new Dialog and overwrites this reference, so
     * dismissProgress only closes the latest one.
     */
    var progressDialog: Dialog? = null
    var itemName: String? = null

    /**
     * Session state written by the RazorPayCallback handlers, and for transactionId also by the
     * PayU callback and onActivityResult; completePayment and the failure logging read it later.
     */
    var razorpay: Razorpay? = null
    var amount: String? = null
    var email: String? = null
    var phone: String? = null
    var transactionId: String? = null
    var orderId: String? = null

    /**
     * Set in onCreate; the !! reads throughout assume onCreate has already run.
     */
    var preferences: SharedPreferences? = null
    var userCacheManager: UserCacheManager? = null
    var userInfo: UserData? = null
    var analytics: FirebaseAnalytics? = null
    var facebookLogger: com.facebook.appevents.l? = null

    /**
     * Hilt fills this during super.onCreate, which is why onCreate reads it only after that call.
     */
    @Inject
    @JvmField
    var repository: MainRepository? = null
    /**
     * Created directly from the repository in onCreate and shared with PayUtilUseCases.
     */
    lateinit var subscriptionViewModel: SubscriptionViewModel
    var payUtilUseCases: PayUtilUseCases? = null

    companion object {
        /**
         * Value used when the intent carries no "case" extra.
         */
        const val DEFAULT_CASE = 0

        @JvmStatic
        fun fetchUserInfo(activity: PaymentCardsActivity, showMessage: Boolean, finishActivity: Boolean) {
            if (CommonUtil.isNetworkAvailable(activity)) {
                val builder = CommonParams.Builder()
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add(activity.userCacheManager!!.getUserId(), "userid")
                builder.add(activity.userCacheManager!!.getToken(), "token")
                val commonParams = CommonParams(builder)
                val call: Call<UserData> = RestClient.getApiInterface().getUserInfo(commonParams.params)
                call.enqueue(UserInfoCallback(activity, showMessage, finishActivity, commonParams.toString()))
            }
        }
    }

    /**
     * Reports a Razorpay payment to the server with the stored transactionId and an empty
     * signature. The Razorpay error path calls it with an empty paymentId, so the server also
     * hears about a failure when a transaction id is known. The shared progress helper is shown
     * only while the activity is alive, but showProgressDialog runs either way;
     * CompletePaymentCallback receives the response.
     */
    fun completePayment(paymentId: String?, orderId: String?) {
        if (!isFinishing && !isDestroyed) {
            ProgressDialogHelper.show(this)
        }

        showProgressDialog()

        val builder = CommonParams.Builder()
        builder.add(userCacheManager!!.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(paymentId, "paymentId")
        builder.add(orderId, "orderId")
        builder.add("", "signature")
        builder.add(transactionId, "transactionId")
        val commonParams = CommonParams(builder)

        val call: Call<CompletePaymentResponse> = RestClient.getApiInterface().razorPayCompletePaymentApi(commonParams.params)
        call.enqueue(CompletePaymentCallback(this, commonParams.toString()))
    }

    /**
     * Asks the server for the transaction's details with ispaymentdoneatapp set to "true". str is
     * the transaction id passed from onPaymentResultOk, and TransactionDetailsCallback receives it
     * along with the response.
     */
    fun fetchTransactionDetails(str: String?) {
        showProgressDialog()
        ProgressDialogHelper.show(this)
        val builder = CommonParams.Builder()
        builder.add(userCacheManager!!.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(str, "transactionId")
        builder.add("true", "ispaymentdoneatapp")
        val commonParams = CommonParams(builder)

        val call: Call<GiftInfo> = RestClient.getApiInterface().getTransactionDetailsAfterPayment(commonParams.params)
        call.enqueue(TransactionDetailsCallback(this, str, commonParams.toString()))
    }

    fun startPayuPayment(payTypeTxt: Int) {

        payUtilUseCases ?: return

        val paymentParam = CommonParams(CommonParams.Builder().also {
            it.add(userCacheManager!!.getToken(), "token")
            it.add("YOUR_API_KEY", "apiKey")
            it.add(failedFinalAmount, "amount")
            it.add(0, "bundleid")
            it.add(failedPurchasedType, "PurchasedType")
            it.add(failedCatId, "CatId")
            it.add(failedInviteToken, "ReferralCode")
        }).params

        payUtilUseCases!!.initPayuPayment(paymentParam, payTypeTxt, failedPurchasedType,
            failedActualAmount!!.toDouble(), failedActualAmount!!.toDouble(), failedBundleEndDate,
            object : PaymentIdCallback {
                // Keeps the new id for onActivityResult and the analytics bundle, then saves the
                // full purchase details under it through the view model, with bundleid fixed at 0
                // and empty content fields.
                override fun onTransactionIdReceived(transactionId: String) {
                    this@PaymentCardsActivity.transactionId = transactionId

                    val builder = CommonParams.Builder()
                    builder.add(userCacheManager!!.getToken(), "token")
                    builder.add("YOUR_API_KEY", "apiKey")
                    builder.add(this@PaymentCardsActivity.transactionId, "txnid")
                    builder.add(failedCourseId, "CourseId")
                    builder.add("", "contentType")
                    builder.add("", "ContentId")
                    builder.add(failedCatId, "CatId")
                    builder.add(failedCatName, "CatName")
                    builder.add(failedPurchasedType, "PurchasedType")
                    builder.add(failedInviteToken, "ReferralCode")
                    builder.add(failedCurrencyType, "currencyType")
                    builder.add(failedGiftName, "GiftName")
                    builder.add(failedGiftEmail, "GiftEmail")
                    builder.add(failedGiftPhone, "GiftPhn")
                    builder.add(0, "bundleid")
                    builder.add(optionName, "PaymentThrough")
                    val commonParams = CommonParams(builder)
                    Objects.toString(commonParams.params)
                    payUtilUseCases!!.viewModel.savePayuTransaction(commonParams.params)
                }
            })
    }

    /**
     * Copies the retried purchase into the analytics bundles. For purchased type 2, final amount
     * "499" and currency "inr", value and price_ become 499.0, currency becomes "INR" and
     * item_variant "Annual". A type outside 1 to 3 leaves any earlier item_variant in place.
     */
    fun prepareAnalyticsParams() {
        if (!TextUtils.isEmpty(failedFinalAmount)) {
            // The check covers only empty text; a non-numeric amount still throws
            // NumberFormatException here, unlike the guarded price_ below.
            eventParams.putDouble("value", failedFinalAmount!!.toDouble())
        }

        if (!TextUtils.isEmpty(failedCurrencyType)) {
            eventParams.putString("currency", failedCurrencyType!!.uppercase(Locale.getDefault()))
        }
        eventParams.putString("transaction_id", transactionId)

        if (!TextUtils.isEmpty(failedInviteToken)) {
            eventParams.putString("coupon", failedInviteToken)
        }
        eventParams.putString("item_name", itemName)
        fbParams.putString("fb_content", itemName)

        when (failedPurchasedType) {
            1 -> {
                eventParams.putString("item_variant", "Monthly")
                fbParams.putString("fb_content_type", "Monthly")
            }
            2 -> {
                eventParams.putString("item_variant", "Annual")
                fbParams.putString("fb_content_type", "Annual")
            }
            3 -> {
                eventParams.putString("item_variant", "Biennial")
                fbParams.putString("fb_content_type", "Biennial")
            }
        }
        // price_ repeats value inside a try, so an empty amount is printed and skipped instead of
        // throwing.
        try {
            eventParams.putDouble("price_", failedFinalAmount!!.toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        eventParams.putString("homeViewModel.enrolledCatName", failedCatName)
        fbParams.putString("homeViewModel.enrolledCatName", failedCatName)
    }


    /**
     * Listener path of the Razorpay SDK: it only hides the web view and neither reports to the
     * server nor finishes the screen.
     */
    override fun onPaymentError(errorCode: Int, response: String?, paymentData: PaymentData?) {
        bindingIt.paymentWebview.visibility = View.GONE
    }

    /**
     * Callers pass the transaction id here, not an order id. The details request is sent before
     * PaymentUtil.onPaymentCompleted runs.
     */
    fun onPaymentResultOk(orderId: String?) {
        ProgressDialogHelper.show(this)
        fetchTransactionDetails(orderId)
        PaymentUtil(this).onPaymentCompleted()
    }

    /**
     * Skips dismissal while the activity is finishing, and does nothing before the first
     * showProgressDialog.
     */
    fun dismissProgress() {
        if (progressDialog != null && !isFinishing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Clears the shared progress helper first, then completes the payment with the orderId stored
     * by a RazorPayCallback handler; if no handler stored one, orderId is still null here.
     */
    override fun onPaymentSuccess(paymentId: String?, paymentData: PaymentData?) {
        if (!isFinishing && !isDestroyed && ProgressDialogHelper.isShowing()) {
            ProgressDialogHelper.dismiss()
        }
        completePayment(paymentId, orderId)
        bindingIt.paymentWebview.visibility = View.GONE
    }

    /**
     * type selects the method name sent as PaymentThrough and is passed on with the web view the
     * flow may render into. The response comes back through the RazorPayCallback below, whose
     * handlers write the activity's shared session fields.
     */
    fun startRazorpayPayment(type: Int) {
        val payTypeTxt = CommonUtil.getPaymentMethodName(type)
        ProgressDialogHelper.show(this)
        payUtilUseCases ?: return
        val paymentParam = CommonParams(CommonParams.Builder().also {
            it.add(userCacheManager!!.getToken(), "token")
            it.add("YOUR_API_KEY", "apiKey")
            it.add(failedCourseId, "CourseId")
            it.add("", "contentType")
            it.add("", "ContentId")
            it.add(failedCatId, "CatId")
            it.add(failedCatName, "CatName")
            it.add(failedPurchasedType, "PurchasedType")
            it.add(failedInviteToken, "ReferralCode")
            it.add(failedCurrencyType, "currencyType")
            it.add("IN", "counteryCode")
            it.add(failedGiftName, "GiftName")
            it.add(failedGiftEmail, "GiftEmail")
            it.add(failedGiftPhone, "GiftPhn")
            it.add(0, "bundleid")
            it.add(payTypeTxt, "PaymentThrough")
        }).params
        payUtilUseCases!!.initRazorpayPayment(paymentParam, type, bindingIt.paymentWebview, failedCurrencyType, object :
            RazorPayCallback {
            // Runs when a card payment needs the in-app form: it stores the session, shows the
            // form, fills the price block and resets the inputs and their listeners.
            override fun onCardPaymentReady(
                razorpay__: Razorpay,
                amount_: String,
                raZorPayKey_: String,
                email_: String,
                phone_: String,
                txnId_: String,
                orderId_: String,
                response: PaymentResponse?
            ) {
                this@PaymentCardsActivity.razorpay = razorpay__
                this@PaymentCardsActivity.amount = amount_
                this@PaymentCardsActivity.email = email_
                this@PaymentCardsActivity.phone = phone_
                this@PaymentCardsActivity.transactionId = txnId_
                this@PaymentCardsActivity.orderId = orderId_

                bindingIt.includeRazorPay.llCardRazorPay.visibility = View.VISIBLE
                ProgressDialogHelper.dismiss()
                bindingIt.includeRazorPay.title.text = String.format(getString(R.string.membership) + " %s", failedBundleEndDate)

                // The discount shown depends on the plan type. With actual "1000" and final "750",
                // actualDiff is 250.0 and perDiff 25.0. Type 1 then shows "25%", while the other
                // types show symbol, amount and percent, e.g. "$250 (25%)" for symbol "$".
                when (failedPurchasedType) {
                    1 -> {
                        // An actual amount of "0" hides the discount views for type 1, which also
                        // keeps the division below from dividing by zero.
                        if (failedActualAmount.equals("0", ignoreCase = true)) {
                            bindingIt.includeRazorPay.tvPer.visibility = View.GONE
                            bindingIt.includeRazorPay.rlPercentage.visibility = View.GONE
                        } else {
                            val s = String.format("%s%s", failedCurrencySymbol, decimalFormat.format(failedActualAmount!!.toDouble()))
                            val spannable = SpannableStringBuilder(s)
                            spannable.setSpan(StrikethroughSpan(), 0, spannable.length, 0)
                            val actualDiff = failedActualAmount!!.toDouble() - failedFinalAmount!!.toDouble()
                            val perDiff = (actualDiff / failedActualAmount!!.toDouble()) * 100
                            // An exact 0.0 occurs when final equals actual, e.g. both "499"; the
                            // discount views are then hidden instead of showing "0%".
                            if (perDiff == 0.0) {
                                bindingIt.includeRazorPay.tvPer.visibility = View.GONE
                                bindingIt.includeRazorPay.rlPercentage.visibility = View.GONE
                            } else {
                                bindingIt.includeRazorPay.tvPer.text = String.format("%s%%", decimalFormat.format(perDiff))
                            }
                        }
                    }
                    // Unlike type 1, these branches catch parse failures, so an empty amount
                    // leaves the previous discount text in place.
                    2, 4 -> {
                        try {
                            val s = String.format("%s%s", failedCurrencySymbol, decimalFormat.format(failedActualAmount!!.toDouble()))
                            val spannable = SpannableStringBuilder(s)
                            spannable.setSpan(StrikethroughSpan(), 0, spannable.length, 0)
                            val actualDiff = failedActualAmount!!.toDouble() - failedFinalAmount!!.toDouble()
                            val perDiff = (actualDiff / failedActualAmount!!.toDouble()) * 100
                            bindingIt.includeRazorPay.tvPer.text = String.format("%s%s (%s)", failedCurrencySymbol, decimalFormat.format(actualDiff), String.format("%s%%", decimalFormat.format(perDiff)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                        try {
                            val s = String.format("%s%s", failedCurrencySymbol, decimalFormat.format(failedActualAmount!!.toDouble()))
                            val spannable = SpannableStringBuilder(s)
                            spannable.setSpan(StrikethroughSpan(), 0, spannable.length, 0)
                            val actualDiff = failedActualAmount!!.toDouble() - failedFinalAmount!!.toDouble()
                            val perDiff = (actualDiff / failedActualAmount!!.toDouble()) * 100
                            bindingIt.includeRazorPay.tvPer.text = String.format("%s%s (%s)", failedCurrencySymbol, decimalFormat.format(actualDiff), String.format("%s%%", decimalFormat.format(perDiff)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // A final amount of "0" leaves tvAmount with whatever text it already had.
                if (!failedFinalAmount.equals("0", ignoreCase = true)) {
                    try {
                        bindingIt.includeRazorPay.tvAmount.text = String.format("%s%s", failedCurrencySymbol, decimalFormat.format(failedFinalAmount!!.toDouble()))
                    } catch (e: Exception) {
                        // Ignored
                    }
                    bindingIt.includeRazorPay.tvAmount.text = String.format("%s%s", failedCurrencySymbol, decimalFormat.format(failedFinalAmount!!.toDouble()))
                }

                // A later onCardPaymentReady can open the form again, so all four inputs are
                // cleared and the month field's key listener removed before new handlers are
                // attached.
                val editTextCardNumber: TextInputEditText = bindingIt.includeRazorPay.edtCardNo
                bindingIt.includeRazorPay.edtCVV.text!!.clear()
                bindingIt.includeRazorPay.edtMonth.text!!.clear()
                editTextCardNumber.text!!.clear()
                bindingIt.includeRazorPay.edtYear.text!!.clear()
                bindingIt.includeRazorPay.edtMonth.setOnKeyListener(null)
                bindingIt.includeRazorPay.edtMonth.setOnFocusChangeListener(CardFocusChangeListener(this@PaymentCardsActivity, 0))
                bindingIt.includeRazorPay.edtMonth.setOnClickListener(CardClickListener(this@PaymentCardsActivity, 0))
                val paymentUtil = PaymentUtil(this@PaymentCardsActivity)
                (editTextCardNumber.tag as? TextWatcher)?.let { editTextCardNumber.removeTextChangedListener(it) }
                val cardNumberWatcher = CardNumberTextWatcher(paymentUtil, this@PaymentCardsActivity, editTextCardNumber)
                editTextCardNumber.addTextChangedListener(cardNumberWatcher)
                editTextCardNumber.tag = cardNumberWatcher
                // The back image and the title both get handlers built with 2; the title is the
                // one that carries the pay handler.
                bindingIt.includeRazorPay.ivBack.setOnClickListener(com.valmerix.Course.ActivityClickListener(this@PaymentCardsActivity, 2))
                bindingIt.includeRazorPay.title.setOnClickListener(com.valmerix.Course.ClickDispatcher(this@PaymentCardsActivity, 2))
            }

            // For flows without the card form, only the SDK instance and the ids are kept; the
            // phone and email given here are not stored.
            override fun onRazorpayReady(
                razorpay__: Razorpay, phone: String, email: String, txnId_: String, orderId_: String) {
                this@PaymentCardsActivity.razorpay = razorpay__
                this@PaymentCardsActivity.transactionId = txnId_
                this@PaymentCardsActivity.orderId = orderId_
            }

            // The web view shows only when the flow asks for it, and the card form is hidden in
            // either case.
            override fun onPaymentStarted(transactionId: String, orderIdd: String, showWebView: Boolean) {
                this@PaymentCardsActivity.transactionId = transactionId
                orderId = orderIdd
                if (showWebView) {
                    bindingIt.paymentWebview.visibility = View.VISIBLE
                } else {
                    bindingIt.paymentWebview.visibility = View.GONE
                }
                bindingIt.includeRazorPay.llCardRazorPay.visibility = View.GONE
            }

            // Takes the same completion path as the activity's own onPaymentSuccess, using the
            // orderId stored by an earlier handler.
            override fun onPaymentSuccess(razorpayPaymentId: String) {
                if (!isFinishing && !isDestroyed && ProgressDialogHelper.isShowing()) {
                    ProgressDialogHelper.dismiss()
                }
                completePayment(razorpayPaymentId, this@PaymentCardsActivity.orderId)
            }

            // Acts only when a Razorpay session exists, and reports to the server only when a
            // transaction id is known; otherwise the screen stays as it is. Any exception is
            // swallowed.
            override fun onPaymentError(code: Int, message: String) {
                if (this@PaymentCardsActivity.razorpay != null) {
                    try {
                        if (!isFinishing && !isDestroyed && ProgressDialogHelper.isShowing()) {
                            ProgressDialogHelper.dismiss()
                        }
                        if (!TextUtils.isEmpty(transactionId)) {
                            completePayment("", orderId)
                        }
                    } catch (e: Exception) {
                        // Ignored
                    }
                }
            }
        })
    }

    /**
     * Builds a full-screen translucent dialog with a spinning wheel and a 0.6 dim behind it.
     * Neither the back key nor a touch outside can cancel it. It is shown only when the activity
     * is not finishing.
     */
    fun showProgressDialog() {
        progressDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar).apply {
            setContentView(R.layout.dialog_progress)
            val progress = findViewById<TextView>(R.id.tvProgress)
            val progressTxt = findViewById<TextView>(R.id.progress)
            progress.setText(R.string.loading_)
            progressTxt.setText("")
            val wheel = findViewById<ProgressWheel>(R.id.progress_wheel)
            wheel.spin()
            val dim = window
            val lp = dim!!.attributes
            lp.dimAmount = 0.6f
            dim.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        if (!isFinishing) progressDialog?.show()
    }

    /**
     * If a cached user has no verified phone, contact details are asked for first.
     * PhoneVerifyActivity opens when Truecaller's OAuth flow is unusable or
     * number_already_verified is set; otherwise Truecaller authorization starts. Either way the
     * method then sets failed_status, records status 0, logs errorMsg as the event name and
     * finishes. A null user skips the phone step.
     */
    fun handlePaymentFailure(errorMsg: String) {
        val user = userCacheManager!!.getUserData()
        if (user != null && !user.isPhoneVerified()) {
            val truecallerSdk = TruecallerSdkHolder.getSdk(this)
            if (!truecallerSdk.isOAuthFlowUsable() || preferences!!.getBoolean("number_already_verified", false)) {
                startActivity(Intent(this, PhoneVerifyActivity::class.java).apply {
                    putExtra("isSuccess", false)
                    putExtra("header", "Please share your contact details so that we can get back to you")
                    putExtra("BundleTitle", itemName ?: "")
                    putExtra("BundleIcon", "")
                })
            } else {
                analytics?.logEvent("Phone_truecaller_view", null)
                truecallerSdk.getAuthorizationCode(this)
            }
        }

        preferences!!.edit().putBoolean("failed_status", true).apply()
        val paymentUtil = PaymentUtil(this)
        paymentUtil.setPaymentStatus(0, itemName)
        paymentUtil.logPaymentEvent(errorMsg, transactionId)

        facebookLogger?.b(errorMsg, fbParams)
        analytics?.logEvent(errorMsg, eventParams)
        finish()
    }

    fun logPurchaseEvent() {
        facebookLogger!!.c(
            BigDecimal.valueOf(failedFinalAmount!!.toDouble()),
            Currency.getInstance(failedCurrencyType!!.uppercase(Locale.getDefault())),
            fbParams)
        analytics?.logEvent("purchase", eventParams)
    }

    /**
     * Dispatches on request code: 777, as request or result code, is the success path; 101 is a
     * PayU result; 100 goes to the Truecaller SDK; any other code goes to payUtilUseCases.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == this.requestCode || resultCode == this.requestCode) {
            // The success path runs only when extras came back; a result without extras is
            // ignored.
            if (data != null && data.extras != null) {
                onPaymentResultOk(transactionId)
                prepareAnalyticsParams()
            }
        } else if (requestCode == 101 || requestCode == 100) {
            if (requestCode == 101) {
                // The id is filled in only while transactionId is still empty, so an id saved by
                // onTransactionIdReceived takes precedence.
                if (data != null && data.extras != null && TextUtils.isEmpty(transactionId)) {
                    // getString with a "" default does not return null here, so the length test
                    // alone decides whether the txnId extra is used.
                    if (data.extras!!.getString("txnId", "") != null && data.extras!!.getString("txnId", "").length != 0) {
                        transactionId = data.extras!!.getString("txnId", "")
                    } else {
                        try {
                            if (data.extras!!.getString("payu_response") != null) {
                                val payuResponse = data.extras!!.getString("payu_response")
                                // getString and getJSONObject throw JSONException for an absent
                                // key. A missing result object or a missing top-level txnId
                                // therefore ends the lookup in the catch below, without trying the
                                // nested id.
                                val jsonObject = JSONObject(payuResponse!!)
                                val resultObj = jsonObject.getJSONObject("result")

                                if (!TextUtils.isEmpty(jsonObject.getString("txnId"))) {
                                    transactionId = jsonObject.getString("txnId")
                                } else if (!TextUtils.isEmpty(resultObj.getString("txnId"))) {
                                    transactionId = resultObj.getString("txnId")
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                // Runs before the result is handled so that the success or failure events carry
                // the filled bundles.
                prepareAnalyticsParams()
                // -1 (RESULT_OK) goes to the success path; 0 (RESULT_CANCELED) and 3 go to
                // handlePaymentFailure, which finishes the activity. Other result codes only reach
                // the reset below.
                when (resultCode) {
                    -1 -> onPaymentResultOk(transactionId)
                    0 -> handlePaymentFailure("Transaction Cancelled")
                    3 -> handlePaymentFailure("Transaction Failed")
                }
                // Posted after every PayU result, whatever the result code.
                subscriptionViewModel.paymentStatus.postValue(null)
            } else if (requestCode == 3554) {
                when (resultCode) {
                    -1 -> {
                        Toast.makeText(this, "Downloading update...", Toast.LENGTH_SHORT).show()
                    }
                    0 -> {
                        Toast.makeText(this, "App Update Cancelled", Toast.LENGTH_SHORT).show()
                    }
                    1 -> {
                        Toast.makeText(this, "App Update Failed", Toast.LENGTH_SHORT).show()
                    }
                }
            } else if (requestCode == 100) {
                // Hands the result to the Truecaller SDK together with this activity.
                TcSdk.getInstance().onActivityResultObtained(this@PaymentCardsActivity, requestCode, resultCode, data)
            }
        } else {
            payUtilUseCases?.handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * In case 2 the back key is ignored; all other cases keep the default behaviour.
     */
    override fun onBackPressed() {
        if (caseType != 2) {
            super.onBackPressed()
        }
    }

    /**
     * The root layout must contain the card form, the failure view, the success view and the
     * payment web view; a missing one throws NullPointerException naming the resource.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.webview_layout, null, false)
        val cardView = ViewBindings.findChildViewById<View>(view, R.id.llCardRazorPay)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.llCardRazorPay))
        val cardBinding = PaymentCardBinding.bindPaymentCard(cardView)
        val failureView = ViewBindings.findChildViewById<View>(view, R.id.paymentFailure)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.paymentFailure))
        FailureBinding.bind(failureView)
        val successView = ViewBindings.findChildViewById<View>(view, R.id.paymentSuccess)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.paymentSuccess))
        val successBinding = PaymentCardBinding.bindCourseSuccess(successView)
        val paymentWebview = ViewBindings.findChildViewById<WebView>(view, R.id.payment_webview)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.payment_webview))
        bindingIt = ChallengeDialogBinding(4, paymentWebview, view as RelativeLayout, cardBinding, successBinding)
        setContentView(bindingIt.root)

        // These must come before the failed_* reads and the starters, which all use preferences,
        // userCacheManager and payUtilUseCases.
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        userCacheManager = UserCacheManager(this)
        subscriptionViewModel = SubscriptionViewModel(repository!!)
        payUtilUseCases = PayUtilUseCases(this, subscriptionViewModel, this)
        facebookLogger = com.facebook.appevents.l(this)
        analytics = FirebaseAnalytics.getInstance(this)

        optionName = intent.extras?.getString("optionName")
        caseType = intent.extras?.getInt("case", DEFAULT_CASE) ?: 0
        isIndianIp = intent.extras?.getBoolean("isIndianIP", false) ?: false

        // A missing gateway key reads as -1, which never equals 8, so a retry with no stored
        // gateway goes to PayU or to the PhonePe check.
        failedGatewayPhonepe = preferences!!.getInt("failed_default_payment_gateway_phonepe", -1)
        failedGatewayGpay = preferences!!.getInt("failed_default_payment_gateway_gpay", -1)
        failedCourseId = preferences!!.getString("failed_courseid", "")
        failedCatId = preferences!!.getString("failed_catid", "")
        failedCatName = preferences!!.getString("failed_cat_name", "")
        failedPurchasedType = preferences!!.getInt("failed_purchased_type", -1)
        failedCurrencyType = preferences!!.getString("failed_currency_type", "")
        failedBundleEndDate = preferences!!.getString("failed_bundle_end_date", "")
        failedActualAmount = preferences!!.getString("failed_actual_amount", "")
        failedInviteToken = preferences!!.getString("failed_invite_token", "")
        failedFinalAmount = preferences!!.getString("failed_final_amount", "")
        failedGiftName = preferences!!.getString("failed_gift_name", "")
        failedGiftEmail = preferences!!.getString("failed_gift_email", "")
        failedGiftPhone = preferences!!.getString("failed_gift_phone", "")
        failedCurrencySymbol = preferences!!.getString("failed_currency_symbol", "")

        // For example, case 3 with gateway code 8 starts Razorpay with type 3, while case 3 with
        // the default -1 starts PayU with type 3. A case value not listed here starts nothing.
        when (caseType) {
            3 -> {
                if (failedGatewayGpay == 8) {
                    startRazorpayPayment(3)
                } else {
                    startPayuPayment(3)
                }
            }
            2 -> {
                payUtilUseCases ?: return
                payUtilUseCases?.fragmentManager = supportFragmentManager
                analytics!!.logEvent("Sub_FailPop_UPI", null)
                if (failedGatewayGpay == 8) {
                    startRazorpayPayment(2)
                } else {
                    startPayuPayment(2)
                }
            }
            4 -> {
                if (failedGatewayPhonepe == 8) {
                    startRazorpayPayment(4)
                } else {
                    val pm = packageManager
                    try {
                        // getPackageInfo throws NameNotFoundException when the PhonePe app is not
                        // installed, and that falls back to Razorpay with type 4.
                        pm.getPackageInfo("com.phonepe.app", PackageManager.GET_ACTIVITIES)
                    } catch (e: PackageManager.NameNotFoundException) {
                        startRazorpayPayment(4)
                        return
                    }
                    val paymentParam = CommonParams(CommonParams.Builder().also {
                        it.add(userCacheManager!!.getToken(), "token")
                        it.add("YOUR_API_KEY", "apiKey")
                        // Needs a cached user; getUserData()!! throws if there is none.
                        it.add(userCacheManager!!.getUserData()!!.getPhoneNumber(), "phonenumber")
                        it.add(failedFinalAmount, "amount")
                    }).params
                    payUtilUseCases!!.initPhonePePayment(paymentParam,
                        androidx.compose.runtime.collection.e(this))
                }
            }
            DEFAULT_CASE -> {
                // Uses the isIndianIP extra, false when absent, so a launch with neither extra
                // starts Razorpay with type 0.
                if (isIndianIp) {
                    startPayuPayment(0)
                } else {
                    startRazorpayPayment(0)
                }
            }
        }
    }

}
