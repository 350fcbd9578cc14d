/*
 * Shows a dialog after a failed payment that offers other ways to pay for the same purchase and
 * starts the one the user picks. onCreateView loads the pending purchase from default
 * SharedPreferences into the fields, sets up the views from isIndianIP and lockedContentType, and
 * attaches click listeners built with this fragment. Those paths lead to selectUpiPayment,
 * openPaymentOptions, startIdPayment or startPhonePePayment, which build CommonParams maps from
 * the same fields and pass them to PayUtilUseCases, with results reported to the PaymentCallback.
 * The payment methods rely on userCacheManager and the purchase fields, so they only work after
 * onCreateView has run.
 */
package com.valmerix.commondialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import com.valmerix.callback.PaymentCallback
import com.valmerix.callback.PaymentIdCallback
import com.valmerix.callback.PaymentUrlCallback
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.PaymentBinding
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.datamodels.UserData
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.CommonUtil
import com.valmerix.util.PayUtilUseCases
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.text.DecimalFormat

class FailedPaymentDialogFragment : BaseDialogFragment {
    lateinit var layoutBinding: PaymentBinding
    /**
     * Read from the arguments in onAttach; decides which group of payment options onCreateView
     * shows.
     */
    var isIndianIP: Boolean = false
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var userCacheManager: UserCacheManager
    var transactionId: String? = null

    var bundleTitle: String? = null
    var bundleTitleMain: String? = null
    var bundleImage: String? = null
    /**
     * Both gateway ids default to -1 when the preference key is absent.
     */
    var phonePeGatewayId: Int = 0
    var gPayGatewayId: Int = 0
    var courseId: String? = null
    var catId: String? = null
    var catName: String? = null
    var purchasedType: Int = 0
    var currencyType: String? = null
    var bundleEndDate: String? = null
    var actualAmount: Double = 0.0
    var actualAmountText: String? = null
    var referralCode: String? = null
    /**
     * Kept as a string and reduced to its whole-number part on load, so it is sent to the server
     * as, for example, "499".
     */
    var finalAmount: String? = null
    var giftName: String? = null
    var giftEmail: String? = null
    var giftPhone: String? = null
    var currencySymbol: String? = null
    var bundleId: Int = 0
    var categoryId: String? = null
    var categoryName: String? = null
    /**
     * Counts how often the dialog has been shown, capped at 4, and is written to preferences under
     * "failed_popup_shown_count".
     */
    var failedPopupShownCount = 0
    lateinit var sharedPreferences: SharedPreferences
    var defaultPaymentGateway: SubscriptionPaymentData.DefaultPaymentGateway? = null
    var userProfile: UserData? = null
    var paymentOptionName: String = ""
    var paymentMethodIndex = 0//Payment method selected by user currently
    private val FAILED_PAYMENT_IP = "failed_payment_ip"

    lateinit var callback: PaymentCallback
    lateinit var webView: WebView
    lateinit var payUtilUseCases: PayUtilUseCases
    lateinit var lifecycleOwner: LifecycleOwner
    var lockedContentType = 0
    var contentType: String = ""

    constructor() : super()

    /**
     * Only this constructor sets callback, webView, payUtilUseCases and lifecycleOwner; with the
     * no-arg constructor these lateinit fields stay unset, and reading them throws
     * UninitializedPropertyAccessException.
     */
    constructor(lockedContentType:Int,contentType:String,payUtilUseCases: PayUtilUseCases,
                lifecycleOwner: LifecycleOwner, webView: WebView, callback: PaymentCallback) : super() {
        this.callback = callback
        this.webView = webView
        this.payUtilUseCases = payUtilUseCases
        this.lifecycleOwner = lifecycleOwner
        this.lockedContentType = lockedContentType
        this.contentType = contentType
    }

    /**
     * Keeps at most one decimal digit and drops a trailing zero, e.g. 499.0 formats as "499" and
     * 12.34 as "12.3".
     */
    val amountFormat = DecimalFormat("#.#")

    /**
     * Runs in two steps: it first asks for a transaction id for this amount, bundle and purchase
     * type, then in the callback it records the id and saves the transaction details under it. The
     * argument only reaches fetchTransactionId; the saved PaymentThrough value comes from the
     * field.
     */
    fun startIdPayment(paymentMethodIndex: Int) {
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(finalAmount, "amount")
        builder.add(bundleId, "bundleid")
        builder.add(purchasedType, "PurchasedType")
        builder.add(catId, "CatId")
        builder.add(referralCode, "ReferralCode")
        val map = CommonParams(builder).toMap()

        payUtilUseCases.fetchTransactionId(
            map, paymentMethodIndex, purchasedType, actualAmount, actualAmount, bundleEndDate,
            object : PaymentIdCallback {
                override fun onTransactionIdReceived(txnId: String) {
                    // Set before the second map is built, because paymentBuilder reads the field
                    // rather than txnId.
                    transactionId = txnId

                    // The host is told about the id before the details are saved, so it can track
                    // the payment even if saving fails.
                    callback.onTransactionIdReceived(txnId)

                    val paymentBuilder = CommonParams.Builder()
                    paymentBuilder.add(userCacheManager.getToken(), "token")
                    paymentBuilder.add("YOUR_API_KEY", "apiKey")
                    paymentBuilder.add(transactionId, "txnid")
                    paymentBuilder.add(courseId, "CourseId")
                    paymentBuilder.add("", "contentType")
                    paymentBuilder.add("", "ContentId")
                    paymentBuilder.add(catId, "CatId")
                    paymentBuilder.add(catName, "CatName")
                    paymentBuilder.add(purchasedType, "PurchasedType")
                    paymentBuilder.add(referralCode, "ReferralCode")
                    paymentBuilder.add(currencyType, "currencyType")
                    paymentBuilder.add(giftName, "GiftName")
                    paymentBuilder.add(giftEmail, "GiftEmail")
                    paymentBuilder.add(giftPhone, "GiftPhn")
                    paymentBuilder.add(bundleId, "bundleid")
                    // The qualifier selects the fragment's field; without it the name would
                    // resolve to the method's parameter captured by the anonymous object.
                    paymentBuilder.add(this@FailedPaymentDialogFragment.paymentMethodIndex, "PaymentThrough")
                    val paymentParams = CommonParams(paymentBuilder)

                    payUtilUseCases.paymentApiUtility.saveTransactionDetails(paymentParams.toMap())
                }
            },
        )
    }


    /**
     * Sends the user's phone number and the final amount. The two callbacks split the work:
     * onUrlReceived records the id and saves the payment details, and onPhonePeUrl turns the
     * returned URL into an intent for the host.
     */
    fun startPhonePePayment() {

        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getUserData().getPhoneNumber(), "phonenumber")
        builder.add(finalAmount, "amount")
        val params = CommonParams(builder)

        params.toMap().toString()

        payUtilUseCases.fetchPhonePeTransaction(params.toMap(), object : PaymentUrlCallback {
            override fun onUrlReceived(txnId: String) {
                transactionId = txnId
                callback.onTransactionIdReceived(txnId)

                // Unlike startIdPayment, PaymentThrough here carries the method name derived from
                // the field, not the raw index.
                val paymentMethodName = CommonUtil.getPaymentMethodName(paymentMethodIndex)

                val paymentBuilder = CommonParams.Builder()
                paymentBuilder.add(userCacheManager.getToken(), "token")
                paymentBuilder.add("YOUR_API_KEY", "apiKey")
                paymentBuilder.add(transactionId, "txnid")
                paymentBuilder.add(courseId, "CourseId")
                paymentBuilder.add("", "contentType")
                paymentBuilder.add("", "ContentId")
                // Category comes from the "catId"/"catName" keys (default "0") rather than the
                // "payment_catid"/"payment_cat_name" keys used by the other methods.
                paymentBuilder.add(categoryId, "CatId")
                paymentBuilder.add(categoryName, "CatName")
                paymentBuilder.add(purchasedType, "PurchasedType")
                paymentBuilder.add(referralCode, "ReferralCode")
                paymentBuilder.add(paymentMethodName, "PaymentThrough")
                paymentBuilder.add(giftName, "GiftName")
                paymentBuilder.add(giftEmail, "GiftEmail")
                paymentBuilder.add(giftPhone, "GiftPhn")
                paymentBuilder.add(bundleId, "bundleid")
                val paramsTwo = CommonParams(paymentBuilder)

                paramsTwo.toMap().toString()

                payUtilUseCases.savePaymentDetails(paramsTwo.toMap())
            }

            override fun onPhonePeUrl(url: String) {
                // Setting the package limits the VIEW intent to the PhonePe app, so no other app
                // can handle the URL.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                    `package` = "com.phonepe.app" // Use specific package for PhonePe
                }
                // Passes the current transactionId, which is still null if onUrlReceived has not
                // run before this callback.
                callback.onPhonePeIntent(transactionId, intent)
            }
        })
    }

    /**
     * Dismisses only while the host activity is alive; requireActivity throws
     * IllegalStateException if the fragment is not attached.
     */
    fun dismissIfActive() {
        if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
            dismiss()
        }
    }

    /**
     * Loads the cached profile on first use. The result is true only when the phone is unverified
     * and the number is empty, so a verified user with no number counts as complete. Any exception
     * also gives true.
     */
    fun isProfileIncomplete(): Boolean {
        return try {
            if (userProfile == null) {
                userProfile = userCacheManager.getUserData()
            }
            // Profile is incomplete if the user is not verified AND the phone number is empty
            !userProfile!!.isPhoneVerified() && TextUtils.isEmpty(
                userProfile!!.getPhoneNumber())
        } catch (e: Exception) {
            e.printStackTrace()
            true // Fail-safe: assume it's incomplete
        }
    }

    fun openPaymentOptions(paymentMethodIndex: Int) {
        // Shown before the request starts.
        ProgressDialogHelper.show(requireActivity())


        // Maps the index to the label sent as PaymentThrough, e.g. 2 gives "UPI"; indexes outside
        // 0 to 6 give an empty string.
        val paymentMethodName = when (paymentMethodIndex) {
            0 -> "Credit/Debit card"
            1 -> "Netbanking"
            2 -> "UPI"
            3 -> "Google Pay"
            4 -> "PhonePe"
            5 -> "Wallets"
            6 -> "Paytm"
            else -> ""
        }

        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(courseId, "CourseId")
        builder.add("", "contentType")
        builder.add("", "ContentId")
        builder.add(catId, "CatId")
        builder.add(catName, "CatName")
        builder.add(purchasedType, "PurchasedType")
        builder.add(referralCode, "ReferralCode")
        builder.add(currencyType, "currencyType")
        // Country code is always "IN" here, whatever isIndianIP says; the key is spelled
        // "counteryCode" as sent.
        builder.add("IN", "counteryCode")
        builder.add(giftName, "GiftName")
        builder.add(giftEmail, "GiftEmail")
        builder.add(giftPhone, "GiftPhn")
        builder.add(bundleId, "bundleid")
        builder.add(paymentMethodName, "PaymentThrough")
        val map = CommonParams(builder).toMap()

        // The gateway loads in the supplied webView, and its results go to a
        // PaymentOptionsCallback built with this fragment.
        payUtilUseCases.openPaymentGateway(
            map,paymentMethodIndex,webView,
            currencyType,
            PaymentOptionsCallback(this)
        )
    }



    /**
     * Logs three analytics events, remembers "UPI" as the chosen option, and then starts payment
     * with method index 2, e.g. option 8 goes through openPaymentOptions(2) and any other value
     * through startIdPayment(2).
     */
    fun selectUpiPayment(paymentOption: Int) {
        firebaseAnalytics.logEvent("Learn_FailPop_UPI", null)

        paymentOptionName = "UPI"
        val bundle1 = Bundle().apply {
            putString("OptionName", "UPI")
        }
        firebaseAnalytics.logEvent("Sub_FailPop_Option1", bundle1)

        val supportFragmentManager = requireActivity().supportFragmentManager
        // Assigned before either payment call so the use cases have a fragment manager while the
        // payment runs.
        payUtilUseCases.fragmentManager = supportFragmentManager



        firebaseAnalytics.logEvent("Sub_FailPop_UPI", null)
        if (paymentOption == 8) {
            openPaymentOptions(2)
        } else {
            startIdPayment(2)
        }
    }

    /**
     * Reads the launch arguments; with no arguments bundle, paymentOptionName and isIndianIP keep
     * their defaults.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            paymentOptionName = it.getString("paymentOptionInString","")
            it.getBoolean("isFromPaypal", false)
        isIndianIP = it.getBoolean("isIndianIP", false)
            it.getInt("phonePeUp", 0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {


        // **Inflate the layout using View Binding**

        layoutBinding = PaymentBinding.inflateFailureDialog(LayoutInflater.from(requireContext()))
        // These are first set here, so methods that use userCacheManager or firebaseAnalytics fail
        // if called before the view is created.
        userCacheManager = UserCacheManager.getInstance(requireContext())
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // Any exception is caught so that view creation goes on.
        try {
            com.facebook.appevents.n(requireActivity(), null)
        }catch (e:Exception){}

        sharedPreferences.getBoolean( FAILED_PAYMENT_IP,true)
        // Grows by one per view creation and is held at 4 once it passes 3, e.g. 3 becomes 4, and
        // 4 goes to 5 and back to 4.
        this.failedPopupShownCount++
        if (this.failedPopupShownCount > 3) {
            this.failedPopupShownCount = 4
        }
        sharedPreferences.edit().putInt("failed_popup_shown_count", failedPopupShownCount).apply()

        firebaseAnalytics.logEvent("Learn_FailPop_View", null)

        // Defaults apply when keys are missing: 0 for the bundle id, "0" for category id and name.
        bundleId = sharedPreferences.getInt("payment_bundle_id", 0)
        categoryId = sharedPreferences.getString("catId", "0")
        categoryName = sharedPreferences.getString("catName", "0")
        bundleTitleMain = sharedPreferences.getString("payment_bundle_title_main","")

        firebaseAnalytics.logEvent("App_unlock_SubPop_View", null)
        bundleTitle = sharedPreferences.getString("payment_bundle_title", "")
        bundleImage = sharedPreferences.getString("payment_bundle_image", "")
        phonePeGatewayId = sharedPreferences.getInt("payment_default_payment_gateway_phonepe", -1)
        gPayGatewayId = sharedPreferences.getInt("payment_default_payment_gateway_gpay", -1)
        courseId = sharedPreferences.getString("payment_courseid", "")
        catId = sharedPreferences.getString("payment_catid", "")
        catName = sharedPreferences.getString("payment_cat_name", "")
        purchasedType = sharedPreferences.getInt("payment_purchased_type", -1)
        currencyType = sharedPreferences.getString("payment_currency_type", "")
        bundleEndDate = sharedPreferences.getString("payment_bundle_end_date", "")
        actualAmountText = sharedPreferences.getString("payment_actual_amount", "")
        if (!TextUtils.isEmpty(actualAmountText)) {
            actualAmount = actualAmountText!!.toDouble()
        }
        referralCode = sharedPreferences.getString("payment_invite_token", "")
        finalAmount = sharedPreferences.getString("payment_final_amount", "")
        // toInt truncates toward zero, e.g. "499.99" becomes "499"; a value that isn't numeric is
        // left unchanged.
        finalAmount?.toDoubleOrNull()?.let {
            finalAmount = it.toInt().toString() // Drops the decimal part of the amount
        }

        giftName = sharedPreferences.getString("payment_gift_name", "")
        giftEmail = sharedPreferences.getString("payment_gift_email", "")
        giftPhone = sharedPreferences.getString("payment_gift_phone", "")
        currencySymbol = sharedPreferences.getString("payment_currency_symbol", "")
        sharedPreferences.getString("support_contact_number", "")

        // Parses the stored gateway JSON; the result may be null, hence the nullable cast.
        defaultPaymentGateway = Gson().fromJson(
            sharedPreferences.getString("failed_sahred_pref_gateway", ""),
            SubscriptionPaymentData.DefaultPaymentGateway::class.java
        ) as SubscriptionPaymentData.DefaultPaymentGateway?

        if ( isIndianIP) {
            // Indian users get the pay-later option instead of the second options group; everyone
            // else gets the reverse.
            layoutBinding.paymentOptions2.visibility = View.GONE
            layoutBinding.lazyPayLater.visibility = View.VISIBLE

            // Matches any case, e.g. "INR" or "inr", and then hides the card option.
            if (!TextUtils.isEmpty(currencyType) && currencyType.equals("inr", ignoreCase = true)) {
                (layoutBinding.cardRazorPay as View).visibility = View.GONE
            }
        } else {
            layoutBinding.paymentOptions2.visibility = View.VISIBLE
            layoutBinding.lazyPayLater.visibility = View.GONE
        }

        // The web view option is shown in both branches.
        layoutBinding.paymentWebView.visibility = View.VISIBLE

        layoutBinding.totalText.setText(bundleTitle)

        layoutBinding.walletsText.text =  finalAmount
        layoutBinding.totalText.text =  bundleTitle

        try {
            layoutBinding.walletsText.setText(CommonUtil.toSpannable(currencySymbol + amountFormat.format(finalAmount!!.toDouble())))

            (layoutBinding.netBankingOptionsList as TextView).setText("Unlock this and all other content for $bundleTitleMain")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Lock Icon Text
        when(lockedContentType)
        {
            1->
            {
                if(contentType.equals("p",true) || contentType.equals("t",true)) {
                    (layoutBinding.scrollView as TextView).setText("Locked Document")
                }
                else
                {
                    (layoutBinding.scrollView as TextView).setText("Locked Video")
                }
            }
            2,3->
            {
                (layoutBinding.scrollView as TextView).setText("Locked Test")
            }
            4->
            {
                (layoutBinding.scrollView as TextView).setText("Locked Live Class")
            }
            else->
            {
                (layoutBinding.scrollView as TextView).setText("Locked Document")
            }
        }

        layoutBinding.walletsList.visibility = View.VISIBLE
        layoutBinding.walletsTitle.visibility = View.VISIBLE


        // Each listener is built with this fragment, so it can call back into the payment methods
        // above.
        layoutBinding.paymentWebView.setOnClickListener(
            OnPaymentWebClick(this)
        )
        (layoutBinding.upiRazorPay as View).setOnClickListener(
            OnUpiClick(this)
        )
        layoutBinding.cvPayLater.setOnClickListener(
            OnPayLaterClick(this)
        )
        layoutBinding.cvPaypal.setOnClickListener(
            OnPaypalClick(this)
        )
        (layoutBinding.cardRazorPay as View).setOnClickListener(
            OnCardClick(this)
        )
        (layoutBinding.international as View).setOnClickListener(
            OnInternationalClick(this)
        )

        // The dialog's view comes from the binding inflated with requireContext(), not from the
        // inflater and container passed in.
        return layoutBinding.rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
