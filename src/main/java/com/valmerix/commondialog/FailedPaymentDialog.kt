/*
 * Bottom sheet shown after a failed purchase. It reads the failed order's details back from
 * default shared preferences and shows payment options that differ for Indian-IP users. Some taps
 * log a Firebase Analytics event and open PaymentCardsActivity with a case number, the option name
 * and the IP flag. paymentMode chooses which detail block is shown. onAttach reads the fragment
 * arguments before onCreateView uses isIndianIP, and onDismiss also closes the shared progress
 * dialog.
 */
package com.valmerix.commondialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import com.valmerix.DrawableIds
import com.valmerix.PaymentCardsActivity
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.PaymentBinding
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.facebook.appevents.n
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import java.text.DecimalFormat

open class FailedPaymentDialog : BaseBottomSheet {
    /**
     * Parsed from actualAmountText only when that text is non-empty; otherwise it stays 0.0.
     */
    var actualAmount = 0.0
    var actualAmountText: String? = null
    var bundleEndDate: String? = null
    var bundleId: Int = 0
    var bundleImage: String? = null
    var bundleTitle: String? = null
    var courseId: String? = null
    var catId: String? = null
    var catName: String? = null
    var currencyType: String? = null
    var finalAmount: String? = null
    var giftEmail: String? = null
    var giftName: String? = null
    var giftPhone: String? = null
    var inviteToken: String? = ""
    var isIndianIP: Boolean = false
    /**
     * 0 with the no-arg constructor, 1 with the LifecycleOwner constructor. It selects the detail
     * block in onCreateView.
     */
    var paymentMode = 0
    /**
     * The most recent option tapped, passed to PaymentCardsActivity as optionName.
     */
    var paymentOption: String? = ""
    /**
     * Both gateway ids are -1 when the preference key is missing.
     */
    var phonePeGatewayId: Int = 0
    var gPayGatewayId: Int = 0
    var purchasedType: Int = 0
    var currencySymbol: String? = null
    lateinit var analytics: FirebaseAnalytics
    var lifecycleOwner: LifecycleOwner? = null

    lateinit var sharedPrefs: SharedPreferences
    lateinit var userCacheManager: UserCacheManager

    /**
     * The framework recreates fragments through a no-arg constructor, so a recreated instance
     * comes back with paymentMode 0 and no lifecycleOwner.
     */
    constructor()

    constructor(lifecycleOwner: LifecycleOwner) : this() {
        paymentMode = 1
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * requireActivity throws if the fragment is detached. Otherwise dismiss runs only while the
     * host activity is still alive.
     */
    fun dismissSafely() {
        if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
            dismiss()
        }
    }

    /**
     * Without arguments, isIndianIP stays false and the non-Indian options are shown.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        val arguments = arguments
        if (arguments != null) {
            paymentOption = arguments.getString("paymentOptionInString", "")
            val isFromPaypal = arguments.getBoolean("isFromPaypal", false)
            isIndianIP = arguments.getBoolean("isIndianIP", false)
            val phonePeUp = arguments.getInt("phonePeUp", 0)
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Assigned in onCreateView, and used only after that.
     */
    lateinit var binding: PaymentBinding
    // The failure layout's views, which the shared PaymentBinding holds under other names
    // (see its NestedScrollView constructor).
    val PaymentBinding.llIndianOptions get() = lazyPayLater
    val PaymentBinding.llNonIndianOptions get() = paymentOptions2
    val PaymentBinding.cvPayOption1 get() = cvPayLater
    val PaymentBinding.payOption2 get() = upiRazorPay as View
    val PaymentBinding.payOption3 get() = cvPaypal
    val PaymentBinding.cvPayOption4 get() = cardRazorPay as View
    val PaymentBinding.cvPayOption5 get() = international as View
    val PaymentBinding.ivBundleImage get() = paymentOptionsList as ImageView
    val PaymentBinding.tvBundleTitle get() = totalText
    val PaymentBinding.tvAmount get() = walletsText
    val PaymentBinding.llBundleDetails get() = iciciPayLater
    val PaymentBinding.bundleInfo get() = simplPayLater
    val PaymentBinding.courseInfo get() = walletsList
    val PaymentBinding.defaultInfo get() = walletsTitle
    val PaymentBinding.scrollRoot get() = rootView

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without the container, and the root comes back through scrollRoot.
        binding = PaymentBinding.inflateFailureDialog(LayoutInflater.from(requireContext()))
        userCacheManager = UserCacheManager.getInstance(requireContext())
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext())

        analytics = FirebaseAnalytics.getInstance(requireContext())
        try {
            // Any exception from this call is ignored, and setup continues.
            n(requireActivity(), null)
        } catch (e: Exception) {
        }
        sharedPrefs.getBoolean("failed_payment_ip", true)
        analytics.logEvent("Learn_FailPop_View", null)
        // Each read falls back to its default when the failed purchase left no value: 0 or -1 for
        // numbers, an empty string for text.
        bundleId = sharedPrefs.getInt("failed_bundle_id", 0)
        val catId = sharedPrefs.getString("catId", "0")
        val catName = sharedPrefs.getString("catName", "0")
        bundleTitle = sharedPrefs.getString("failed_bundle_title", "")
        bundleImage = sharedPrefs.getString("failed_bundle_image", "")
        phonePeGatewayId = sharedPrefs.getInt("failed_default_payment_gateway_phonepe", -1)
        gPayGatewayId = sharedPrefs.getInt("failed_default_payment_gateway_gpay", -1)
        courseId = sharedPrefs.getString("failed_courseid", "")
        this.catId = sharedPrefs.getString("failed_catid", "")
        this.catName = sharedPrefs.getString("failed_cat_name", "")
        purchasedType = sharedPrefs.getInt("failed_purchased_type", -1)
        currencyType = sharedPrefs.getString("failed_currency_type", "")
        bundleEndDate = sharedPrefs.getString("failed_bundle_end_date", "")
        actualAmountText = sharedPrefs.getString("failed_actual_amount", "")

        // For example, "499.0" gives 499.0. Text that is not a number throws NumberFormatException
        // here.
        if (!TextUtils.isEmpty(actualAmountText))
            actualAmount = actualAmountText?.toDouble() ?: 0.0

        //Gift Details
        inviteToken = sharedPrefs.getString("failed_invite_token", "")
        finalAmount = sharedPrefs.getString("failed_final_amount", "")

        try {
            // Truncates the amount: "499.99" becomes 499.99, then 499, then "499". Empty or
            // non-numeric text throws, the catch keeps the stored text, and null stays null.
            finalAmount = finalAmount?.toDouble()?.toInt()?.toString()
        } catch (e: Exception) {
        }

        giftName = sharedPrefs.getString("failed_gift_name", "")
        giftEmail = sharedPrefs.getString("failed_gift_email", "")
        giftPhone = sharedPrefs.getString("failed_gift_phone", "")
        currencySymbol = sharedPrefs.getString("failed_currency_symbol", "")
        sharedPrefs.getString("support_contact_number", "")

        // Gson returns null for the empty-string default, so defaultPaymentGateway is null when
        // nothing was saved.
        defaultPaymentGateway = Gson().fromJson(sharedPrefs.getString("failed_sahred_pref_gateway", ""), SubscriptionPaymentData.DefaultPaymentGateway::class.java)
        if (isIndianIP) {
            binding.llNonIndianOptions.visibility = View.GONE
            binding.llIndianOptions.visibility = View.VISIBLE
            // For an INR purchase from an Indian IP, cvPayOption4 is hidden even though the Indian
            // block is visible.
            if (!TextUtils.isEmpty(currencyType) && currencyType.equals("inr", ignoreCase = true))
                binding.cvPayOption4.visibility = View.GONE
        } else {
            binding.llNonIndianOptions.visibility = View.VISIBLE
            binding.llIndianOptions.visibility = View.GONE
        }

        // Only modes 0, 1 and 2 show a detail block. Any other value leaves all three hidden.
        when (paymentMode) {
            0 -> {
                binding.defaultInfo.visibility = View.VISIBLE
            }

            1 -> {
                if (!TextUtils.isEmpty(bundleImage)) {
                    // The image URL is forced to https. The gold infinity drawable appears if
                    // loading fails, and fit waits until the image view has been measured.
                    val requestCreator = Picasso.get().load(bundleImage!!.replace("http:", "https:"))
                    requestCreator.noFade()
                    requestCreator.fit()
                    requestCreator.error(DrawableIds.ic_valmerix_infinity_gold)
                    requestCreator.into(binding.ivBundleImage, null)
                }

                binding.tvBundleTitle.text = bundleTitle
                if (!TextUtils.isEmpty(finalAmount))
                    // With symbol "$" and finalAmount "499", this shows "$499". The "#.##" format
                    // drops trailing zeros and keeps at most two decimals.
                    binding.tvAmount.text = CommonUtil.toSpannable(currencySymbol + "" + decimalFormat.format(finalAmount!!.toDouble()))

                binding.llBundleDetails.visibility = View.VISIBLE
                binding.bundleInfo.visibility = View.VISIBLE
            }

            2 -> {
                binding.llBundleDetails.visibility = View.VISIBLE
                binding.courseInfo.visibility = View.VISIBLE
            }
        }

        // Goes through the UPI path, which opens PaymentCardsActivity with case 2.
        binding.cvPayOption1.setOnClickListener { onUpiFailedOption(2) }
        // Sets paymentOption to PHONEPE and logs the choice. It does not open PaymentCardsActivity
        // itself.
        binding.payOption2.setOnClickListener {
            val bundle = c.b(analytics, "Learn_FailPop_Phonepe", null)
            paymentOption = "PHONEPE"
            bundle.putString("OptionName", "PHONEPE")
            analytics.logEvent("Sub_FailPop_Option1", bundle)
        }
        // Sets paymentOption to RAZORPAY and logs the choice. It does not open
        // PaymentCardsActivity itself.
        binding.payOption3.setOnClickListener {
            val bundle = c.b(analytics, "Learn_FailPop_RAZORPAY", null)
            paymentOption = "RAZORPAY"
            bundle.putString("OptionName", "RAZORPAY")
            analytics.logEvent("Sub_FailPop_Option5", bundle)
        }
        binding.cvPayOption4.setOnClickListener {
            val bundle = c.b(analytics, "Learn_FailPop_Paypal", null)
            paymentOption = "PAYPAL"
            bundle.putString("OptionName", "PAYPAL")
            analytics.logEvent("Sub_FailPop_Option2", bundle)
            // Case 0 is the PAYPAL option.
            openPaymentCards(0)
        }
        binding.cvPayOption5.setOnClickListener {
            val bundle = c.b(analytics, "Learn_FailPop_Av", null)
            paymentOption = "AV"
            bundle.putString("OptionName", "AV")
            analytics.logEvent("Sub_FailPop_Option3", bundle)
            // Case 1 is the AV option.
            openPaymentCards(1)
        }
        return binding.scrollRoot
    }

    fun onUpiFailedOption(option: Int) {
        val bundle = c.b(analytics, "Learn_FailPop_UPI", null)
        paymentOption = "UPI"
        bundle.putString("OptionName", "UPI")
        analytics.logEvent("Sub_FailPop_Option1", bundle)
        // Case 2 is the UPI option, which comes from cvPayOption1.
        openPaymentCards(2)
    }

    /**
     * Set in onCreateView from the saved JSON, and null when nothing was stored.
     */
    var defaultPaymentGateway: SubscriptionPaymentData.DefaultPaymentGateway? = null

    fun openPaymentCards(i: Int) {
        val CollegeData = PaymentCardsActivity()
        // An explicit intent to PaymentCardsActivity. The case number and the current
        // paymentOption tell that screen which option was picked.
        val intent = Intent(requireActivity(), CollegeData::class.java)
        intent.putExtra("case", i)
        intent.putExtra("optionName", paymentOption)
        intent.putExtra("isIndianIP", isIndianIP)
        startActivity(intent)

    }

    final override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        try {
            // The shared progress dialog is closed whenever this sheet is dismissed, and any
            // failure is only printed.
            ProgressDialogHelper.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Initialized with the instance, so it is ready before onCreateView formats the amount.
     */
    val decimalFormat = DecimalFormat("#.##")


    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
