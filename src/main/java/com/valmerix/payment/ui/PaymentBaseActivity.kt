package com.valmerix.payment.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.payment.SubscriptionViewModel
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.UserCacheManager
import dagger.hilt.android.AndroidEntryPoint

/**
 * The payment screen the paywalls open, with what is to be bought in the intent's extras (catId,
 * catName, courseId, bundleId, source): it shows the plan's plans (PlansPurchaseFragment, which
 * pays for the one picked).
 */
@AndroidEntryPoint
class PaymentBaseActivity : Hilt_PaymentBaseActivity() {
    lateinit var viewModel: SubscriptionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_payment_base)
        viewModel = ViewModelProvider(this)[SubscriptionViewModel::class.java]
        // As on the Infinity screen, the plans are asked for once the plan's details are in.
        viewModel.paymentDetailsResponse.observe(this) {
            val details = it?.body() ?: return@observe
            val builder = CommonParams.Builder()
            builder.add(UserCacheManager(this).getToken(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(details.getBundleId(), "bundleId")
            builder.add(intent.getStringExtra("catId"), "catId")
            builder.add("", "couponCode")
            builder.add(details.getCurrencyType(), "currencyType")
            viewModel.getSubscriptionPlans(CommonParams(builder).getMap())
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(ViewIds.paymentContainer, PlansPurchaseFragment::class.java, intent.extras).commit()
        }
    }
}
