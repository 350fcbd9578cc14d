/*
 * Loads the payment details for the item named by the fragment's arguments, or the host's intent
 * extras when the arguments are null or empty, through the activity's SubscriptionViewModel. It
 * then shows the title, the price and the countdowns, and lists the plans with the first one
 * selected. Paying records the pick under "failed_*" preferences and opens a Razorpay order
 * through PayUtilUseCases in the screen's web view. RazorpayResult has the backend complete a
 * successful payment, and onPaymentEnd routes to the success screen or the FailedPaymentDialog,
 * whose retry methods set paymentOption and pay again.
 */
package com.valmerix.payment.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import com.valmerix.adapter.DispatchClickListener
import com.valmerix.adapter.UnlockPlanAdapter
import com.valmerix.callback.RazorPayCallback
import com.valmerix.commondialog.FailedPaymentDialog
import com.valmerix.constant.AppConstants
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.DialogAnswerSubscriptionBinding
import com.valmerix.databinding.FragmentPlansPurchaseBinding
import com.valmerix.datamodels.CompletePaymentResponse
import com.valmerix.datamodels.PaymentResponse
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.payment.SubscriptionViewModel
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.activities.CongratulationScreenActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.PayUtilUseCases
import com.valmerix.util.UserCacheManager
import dagger.hilt.android.AndroidEntryPoint
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The plans of what is to be bought (the host's intent: catId, catName, courseId, bundleId): its
 * price, offer and the user's plan end, the plans to pick from, and the payment of the one picked
 * with Razorpay's UPI checkout. A paid payment opens the success screen; one that is not leaves
 * its details in the preferences ("failed_*") and opens the failed-payment sheet to retry.
 */
@AndroidEntryPoint
class PlansPurchaseFragment : Hilt_PlansPurchaseFragment() {
    lateinit var binding: FragmentPlansPurchaseBinding
    lateinit var viewModel: SubscriptionViewModel
    lateinit var userCacheManager: UserCacheManager
    var firebaseAnalytics: FirebaseAnalytics? = null
    var paymentOption: String = "UPI"
    var exitDialog: Dialog? = null
    private var offerTimer: SubscriptionCountdownTimer? = null
    private var planTimer: PlanExpiryTimer? = null
    /**
     * Non-empty arguments win. An empty or missing Bundle falls through to the intent extras, and
     * missing extras give an empty Bundle, so lookups return null or 0 and the callers' defaults
     * ("0", "") apply.
     */
    private val extras: Bundle
        get() = arguments?.takeIf { !it.isEmpty } ?: requireActivity().intent.extras ?: Bundle()

    fun viewModel(): SubscriptionViewModel = viewModel

    // What the plans' lists hand their taps (ItemClickDispatcher 2: a course to practise, at most
    // one tap a second; MultiListener: a bundle among the plans).
    var lastClickTime = 0L
    var courses: ArrayList<com.valmerix.datamodels.Course?>? = null
    val plans = ArrayList<Any?>()
    /**
     * Looked up on every read, so it needs the fragment attached; requireContext throws otherwise.
     */
    val defaultPreferences: android.content.SharedPreferences
        get() = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext())

    fun preferencesHelper() = this

    // The failed payment's sheets and retry (CourseClickHandler 14, ClickDispatcher 15, ActionClickListener 9).
    var paymentFailureDialog: Dialog? = null
    var failDialog: Dialog? = null
    var progressDialog: Dialog? = null
    var paymentMode = 0
    var selectedOption: String? = null
    val giftName: String? get() = extras.getString("GiftName")
    val giftEmail: String? get() = extras.getString("GiftEmail")
    val giftPhone: String? get() = extras.getString("GiftPhn")
    val paymentViewModel: SubscriptionViewModel get() = viewModel

    /** Pays again by the way picked on the failed payment's sheet. */
    fun startPhonePePayment() = payBy("PhonePe")

    fun startUpiPayment() = payBy("UPI")

    /**
     * Uses the option picked on the sheet, falling back to the current paymentOption when none was
     * picked.
     */
    fun startGatewayPayment(mode: Int) = payBy(selectedOption ?: paymentOption)

    fun startCardPayment(mode: Int) = payBy("Card")

    /**
     * paymentOption must be set first because pay() sends it as PaymentThrough; it also stays set
     * for later taps of btnPay.
     */
    private fun payBy(option: String) {
        paymentOption = option
        pay()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPlansPurchaseBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so this view model and its transactionId are the ones
        // PaytmPaymentCallback and other users of viewModel() see.
        viewModel = ViewModelProvider(requireActivity())[SubscriptionViewModel::class.java]
        userCacheManager = UserCacheManager(requireContext())
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        binding.rvPlans.layoutManager = LinearLayoutManager(requireContext())
        // Tied to the view's lifecycle, so it is removed with the view; while it is active, back
        // always goes through the exit survey rather than leaving directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = showExitSurvey()
        })
        viewModel.paymentDetailsResponse.observe(viewLifecycleOwner) { response ->
            val details = response?.body()
            // A missing body turns the response into an HttpException message shown in the title;
            // a null response returns without changing anything.
            if (details == null) {
                binding.tvBundleTitle.text = CommonUtil.errorMessage(requireContext(), retrofit2.HttpException(response ?: return@observe))
                return@observe
            }
            showDetails(details)
        }
        // Each emission builds a new adapter with the first plan selected. An empty list hides the
        // pay button, so pay() is never tapped into an empty list.
        viewModel.plans.observe(viewLifecycleOwner) { model ->
            val plans = model?.getPlans() ?: return@observe
            val adapter = UnlockPlanAdapter(requireActivity(), plans, viewModel.getSubscriptionDetails().getCurrencySymbol())
            adapter.selectedPosition = 0
            binding.rvPlans.adapter = adapter
            binding.btnPay.visibility = if (plans.isEmpty()) View.GONE else View.VISIBLE
        }
        binding.btnPay.setOnClickListener { pay() }
        loadDetails()
    }

    /**
     * The ids go into the view model as well as into the request, with a missing courseId or catId
     * becoming "0" and a missing bundleId 0. This is called again when the offer ends, which
     * refreshes the price.
     */
    private fun loadDetails() {
        viewModel.courseId = extras.getString("courseId") ?: "0"
        viewModel.catId = extras.getString("catId") ?: "0"
        viewModel.catName = extras.getString("catName")
        viewModel.bundleId = extras.getInt("bundleId", 0)
        viewModel.defaultPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(extras.getInt("bundleId", 0), "bundleId")
        builder.add(extras.getString("courseId") ?: "0", "courseId")
        builder.add(extras.getString("catId") ?: "0", "catId")
        viewModel.getPaymentDetails(CommonParams(builder).getMap())
    }

    /** Sends the user's problem with the plans to support (sendFeedback) and thanks the user. */
    fun sendContactUsQuery(message: String, showLoader: Boolean) {
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add("SUBSCRIPTION_CONTACT_US", "screen_name")
        builder.add(message, "message")
        val params = CommonParams(builder)
        RestClient.getApiService().sendFeedback(params.getMap())
            .enqueue(FeedbackCallback(requireActivity(), "sendFeedback", params.toString()))
        // The thanks is shown as soon as the request is enqueued, not when the server answers;
        // FeedbackCallback handles the reply.
        Toast.makeText(requireActivity(), com.valmerix.R.string.feedback_submitted, Toast.LENGTH_LONG).show()
    }

    private fun showDetails(details: SubscriptionPaymentData) {
        binding.tvBundleTitle.text = details.getBundleTitle()
        binding.tvPrice.text = CommonUtil.toSpannable(details.getCurrencySymbol() + details.getPrice())
        // Any running timers are cancelled first, so a reload such as the one after the offer ends
        // never leaves two countdowns running.
        offerTimer?.cancel()
        planTimer?.cancel()
        // A countdown starts only when time is left; for example, an offer with 0 ms left gets no
        // timer.
        if (details.getOfferMillisLeft() > 0) {
            offerTimer = SubscriptionCountdownTimer(details, this, details.getOfferMillisLeft()).also { it.start() }
        }
        if (details.getPlanMillisLeft() > 0) {
            planTimer = PlanExpiryTimer(details.getPlanMillisLeft(), this).also { it.start() }
        }
    }

    /** The offer ended: its timer goes, and the price without the offer is asked for. */
    fun onOfferTimerFinish() {
        binding.tvOfferTimer.visibility = View.GONE
        loadDetails()
    }

    /** Pays for the picked plan, after keeping what it is in the preferences for a retry. */
    private fun pay() {
        // Before the plans have loaded there is no adapter, and the tap does nothing.
        val adapter = binding.rvPlans.adapter as UnlockPlanAdapter? ?: return
        // A selectedPosition of -1 is clamped to 0, so the first plan is paid.
        val plan = adapter.plans[adapter.selectedPosition.coerceAtLeast(0)]
        val details = viewModel.getSubscriptionDetails()
        val gateway = details.getDefaultPaymentGateway()
        // The record is written before the order request, so a retry can rebuild the purchase.
        // Here failed_actual_amount is showingprice when present, else price; a bundle id that
        // does not parse, such as "12a", is stored as 0; the gateway flags are -1 when no gateway
        // is given.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
            .putString("failed_courseid", extras.getString("courseId") ?: "0")
            .putString("failed_catid", extras.getString("catId") ?: "0")
            .putString("failed_cat_name", extras.getString("catName") ?: "")
            .putInt("failed_bundle_id", details.getBundleId()?.toIntOrNull() ?: 0)
            .putString("failed_bundle_title", details.getBundleTitle())
            .putInt("failed_purchased_type", plan.type)
            .putString("failed_currency_type", details.getCurrencyType())
            .putString("failed_currency_symbol", details.getCurrencySymbol())
            .putString("failed_bundle_end_date", plan.title)
            .putString("failed_actual_amount", plan.showingprice ?: plan.price)
            .putString("failed_final_amount", plan.price)
            .putString("failed_invite_token", "")
            .putInt("failed_default_payment_gateway_gpay", gateway?.getUpi() ?: -1)
            .putInt("failed_default_payment_gateway_phonepe", gateway?.getPhonePe() ?: -1)
            .putString("failed_sahred_pref_gateway", Gson().toJson(gateway))
            .apply()
        firebaseAnalytics?.logEvent("Sub_Pay_click", null)
        // The progress dialog stays up until onPaymentEnd dismisses it.
        ProgressDialogHelper.show(requireActivity())
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(extras.getString("courseId") ?: "0", "CourseId")
        builder.add(extras.getString("catId") ?: "0", "CatId")
        builder.add(extras.getString("catName") ?: "", "CatName")
        builder.add(plan.type, "PurchasedType")
        builder.add(details.getBundleId(), "bundleid")
        builder.add(details.getCurrencyType(), "currencyType")
        builder.add(paymentOption, "PaymentThrough")
        // Its bodies do nothing; the outcome this fragment acts on arrives through RazorpayResult.
        val listener = object : PaymentResultWithDataListener {
            override fun onPaymentSuccess(paymentId: String, data: PaymentData) {}

            override fun onPaymentError(code: Int, response: String, data: PaymentData) {}
        }
        PayUtilUseCases(requireActivity(), viewModel, listener).initRazorpayPayment(CommonParams(builder).getMap(), 2,
            binding.paymentWebView, details.getCurrencyType(), RazorpayResult())
    }

    /** The end of the Razorpay payment: completed on the backend when Razorpay paid it. */
    private inner class RazorpayResult : RazorPayCallback {
        override fun onCardPaymentReady(razorpay__: Razorpay, amount_: String, raZorPayKey_: String, email_: String,
                                        phone_: String, txnId_: String, orderId_: String, response: PaymentResponse?) {}

        /**
         * The transaction id is kept for the completion request in onPaymentSuccess.
         */
        override fun onRazorpayReady(razorpay__: Razorpay, phone: String, email: String, txnId_: String, orderId_: String) {
            viewModel.transactionId = txnId_
        }

        override fun onPaymentStarted(transactionId: String, orderIdd: String, showWebView: Boolean) {}

        /**
         * Razorpay's success is not final. The backend's completion decides, and only a body with
         * statusCode 200 counts as paid; a null body or a network failure counts as not paid.
         */
        override fun onPaymentSuccess(razorpayPaymentId: String) {
            val builder = CommonParams.Builder()
            builder.add(userCacheManager.getToken(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(razorpayPaymentId, "paymentId")
            builder.add(viewModel.transactionId, "transactionId")
            RestClient.getApiService().razorPayCompletePaymentApi(CommonParams(builder).getMap())
                .enqueue(object : Callback<CompletePaymentResponse> {
                    override fun onResponse(call: Call<CompletePaymentResponse>, response: Response<CompletePaymentResponse>) =
                        onPaymentEnd(response.body()?.statusCode == 200)

                    override fun onFailure(call: Call<CompletePaymentResponse>, t: Throwable) = onPaymentEnd(false)
                })
        }

        override fun onPaymentError(code: Int, message: String) = onPaymentEnd(false)
    }

    /** Paid, the success screen replaces the host; else the failed-payment sheet offers other ways to pay. */
    private fun onPaymentEnd(paid: Boolean) {
        // The dialog is dismissed before the isAdded check, so it closes even when the fragment
        // has already left its activity, where requireActivity would throw.
        ProgressDialogHelper.dismiss()
        if (!isAdded) return
        if (paid) {
            startActivity(Intent(requireActivity(), CongratulationScreenActivity::class.java))
            // The host is finished so that going back from the success screen does not return to
            // the plans.
            requireActivity().finish()
        } else {
            Toast.makeText(requireContext(), com.valmerix.R.string.transaction_failed, Toast.LENGTH_SHORT).show()
            FailedPaymentDialog(viewLifecycleOwner).apply {
                arguments = Bundle().apply {
                    // The flag is true when the currency type equals "INR" with case ignored; for
                    // example, "inr" gives true and "USD" gives false.
                    putBoolean("isIndianIP", viewModel.getSubscriptionDetails().getCurrencyType().equals("INR", true))
                }
            }.show(parentFragmentManager, "FailedPaymentDialog")
        }
    }

    /**
     * Leaving the plans asks why: the reason picked heads a box for the user's words, which are sent
     * as feedback (DispatchClickListener kind 2) before the screen closes; skipping or cancelling
     * just closes it.
     */
    private fun showExitSurvey() {
        // Picking a reason opens a second dialog kept in exitDialog, so its skip button can
        // dismiss it; its submit button gets the reason's index, which, and kind 2.
        AlertDialog.Builder(requireContext()).setItems(AppConstants.optionLabels) { _, which ->
            val answer = DialogAnswerSubscriptionBinding.inflate(layoutInflater)
            answer.tvTitle.text = AppConstants.optionLabels[which]
            answer.tvSubmit.setOnClickListener(DispatchClickListener(this, which, 2, answer))
            answer.tvSkip.setOnClickListener { exitDialog?.dismiss(); requireActivity().finish() }
            exitDialog = Dialog(requireContext()).apply { setContentView(answer.root); show() }
        }.setOnCancelListener { requireActivity().finish() }.show()
    }

    override fun onDestroyView() {
        // The timers are stopped with the view because they call back into this fragment, and
        // onOfferTimerFinish touches binding.
        offerTimer?.cancel()
        planTimer?.cancel()
        super.onDestroyView()
    }
}
