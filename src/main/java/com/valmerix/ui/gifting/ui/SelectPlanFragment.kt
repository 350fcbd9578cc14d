/*
 * onCreateView builds the binding and onViewCreated wires the coupon, referral and pay taps. A
 * coroutine then fetches the plan list and payment details and draws the plan. PlanChoice holds
 * the coupon, its discount and the plan data: the coupon sheet writes into it, and the
 * appliedCoupon observer redraws the price. pay() reads planData and the recipient kept in the
 * activity's SubscriptionViewModel and hands both to the payment screen.
 */
package com.valmerix.ui.gifting.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.Course.MultiClickListener2
import com.valmerix.databinding.SelectPlanBinding
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.datamodels.ViewMorePlansModel
import com.valmerix.payment.SubscriptionViewModel
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The plan of a gift: the bundle of the user's exam category with its price, less a coupon the
 * user applies (the coupon sheet, MultiClickListener2 13; its removal, MultiActionClickListener
 * 17), a referral code, and the way on to pay for it with the recipient the step before took.
 */
class SelectPlanFragment : Fragment() {
    /**
     * This is created on first use, so requireContext runs only once the fragment is attached.
     */
    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(requireContext()) }
    /**
     * This is a plain object, not an androidx ViewModel, so it is recreated with each fragment
     * instance and is lost on a configuration change.
     */
    @JvmField
    val viewModel = PlanChoice()
    lateinit var userCacheManager: UserCacheManager
    var viewBinding: SelectPlanBinding? = null

    fun getViewModel() = viewModel

    fun getPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

    class PlanChoice {
        val referralCode = MutableLiveData<String>()
        /** 1 offers the referral dialog with the coupons. */
        var couponState = 0
        val viewMorePlansLiveData = MutableLiveData<Response<ViewMorePlansModel>?>()
        val appliedCoupon = MutableLiveData<String>()
        // This stays 0.0 until a coupon row is tapped; updatePlanView subtracts it from the plan
        // price.
        var couponDiscount = 0.0
        var planData: SubscriptionPaymentData? = null

        fun getSubscriptionData() = planData

        /** Asks the backend to take the coupon off the purchase. */
        fun removeCoupon(params: Map<String, String>) {
            RestClient.getApiService().removeCoupon(params).enqueue(object : Callback<ApiResponse> {
                override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {}

                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {}
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        userCacheManager = UserCacheManager(requireActivity())
        viewBinding = SelectPlanBinding.inflate(inflater, container)
        return viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding!!
        // The referral tap goes to the same case 13 as the coupon tap.
        binding.tvCoupon.setOnClickListener(MultiClickListener2(this, 13))
        binding.tvApplyReferral.setOnClickListener(MultiClickListener2(this, 13))
        binding.tvProceedToPay.setOnClickListener { pay() }
        // The observer redraws from planData on every applied coupon; before the plan has loaded,
        // updatePlanView returns at once on null.
        viewModel.appliedCoupon.observe(viewLifecycleOwner) { updatePlanView(viewModel.planData) }
        // The builder's add takes the value first and the key second; a missing catId is sent as
        // an empty string.
        val params = CommonParams(CommonParams.Builder().add(userCacheManager.getToken(), "token")
            .add("YOUR_API_KEY", "apiKey").add(getPreferences().getString("catId", ""), "catId")).getMap()
        viewLifecycleOwner.lifecycleScope.launch {
            // A failure in either request is swallowed here; a failed plan-list request also skips
            // the payment-details request.
            runCatching {
                viewModel.viewMorePlansLiveData.value = RestClient.getApiService().getSubscriptionPlans(params)
                val details = RestClient.getApiService().getPaymentDetails(params)
                // An unsuccessful reply leaves planData as it was, which is null on first load, so
                // the plan stays undrawn.
                if (details.isSuccessful) viewModel.planData = details.body()
            }
            updatePlanView(viewModel.planData)
        }
    }

    /** The plan's title and price less the coupon applied, and the coupon's line. */
    fun updatePlanView(plan: SubscriptionPaymentData?) {
        val binding = viewBinding ?: return
        if (plan == null) return
        binding.tvPlanTitle.text = plan.bundleTitle
        // The price less the discount is floored at zero and truncated: a price of 499.0 with a
        // discount of 100.0 shows 399, and with 600.0 it shows 0.
        binding.tvPlanPrice.text = plan.currencySymbol + Math.max(0.0, plan.price - viewModel.couponDiscount).toInt()
        val coupon = viewModel.appliedCoupon.value
        binding.tvCoupon.text = if (coupon.isNullOrEmpty()) getString(com.valmerix.R.string.apply_coupon) else coupon
    }

    /** Pays for the gift's plan with the recipient the step before took. */
    private fun pay() {
        // Pay does nothing until the payment details have loaded.
        val plan = viewModel.planData ?: return
        firebaseAnalytics.logEvent("Popup_gift_select_plan_pay_click", null)
        // Scoping to the activity lets this read the recipient that the earlier step entered in
        // the same activity.
        val gift = ViewModelProvider(requireActivity())[SubscriptionViewModel::class.java]
        // A missing or non-numeric bundleId is sent as 0, and purchaseType 1 and courseId "0" are
        // always sent from this screen.
        startActivity(Intent(requireActivity(), PaymentOtherOptionActivity::class.java)
            .putExtra("bundleId", plan.bundleId?.toIntOrNull() ?: 0).putExtra("purchaseType", 1).putExtra("courseId", "0")
            .putExtra("catId", getPreferences().getString("catId", "")).putExtra("catName", getPreferences().getString("catName", ""))
            .putExtra("currencyType", plan.currencyType)
            .putExtra("GiftName", gift.giftName).putExtra("GiftEmail", gift.giftEmail).putExtra("GiftPhn", gift.giftMobile))
    }
}
