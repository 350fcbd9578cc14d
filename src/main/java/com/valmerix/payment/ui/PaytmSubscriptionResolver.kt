/*
 * Handles the Paytm subscription reply for a plans fragment. It sets the host activity's result
 * from the status code but does not finish the activity.
 */
package com.valmerix.payment.ui

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.valmerix.datamodels.ApiResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class PaytmSubscriptionResolver(private val fragment: PlansPurchaseFragment, activity: FragmentActivity?, tog:String?) : ResponseResolver<ApiResponse>(activity, true, true, "SubscriptionResponseFromPayTm", tog) {
    override fun onError(error: APIError) {
    }

    override fun success(s: ApiResponse?) {
        // isAdded is checked first so requireActivity cannot throw on a detached fragment. A null
        // reply sets no result.
        if (fragment.isAdded && s != null) {
            val intent = Intent()
            intent.putExtra("txnId", fragment.viewModel().transactionId)
            if (s.statusCode == 200) {
                fragment.requireActivity().setResult(Activity.RESULT_OK, intent)
            } else {
                // The option is added even when it is null or empty, unlike the checked extras in
                // the activity-based resolver.
                intent.putExtra("paymentOptionInString", fragment.paymentOption)
                fragment.requireActivity().setResult(3, intent)
            }
        }
    }
}
