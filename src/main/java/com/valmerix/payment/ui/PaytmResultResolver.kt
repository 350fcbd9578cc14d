/*
 * Handles the server reply after a Paytm subscription payment and closes the activity with a
 * result. Status 200 returns RESULT_OK with the transaction id. Any other code returns result code
 * 3, adding whichever of the payment option and gift details are non-empty. A null reply leaves
 * the activity open, and errors do nothing.
 */
package com.valmerix.payment.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.valmerix.datamodels.ApiResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class PaytmResultResolver(private val activity: PaymentOtherOptionActivity,tag:String?)
    : ResponseResolver<ApiResponse>(activity,true, true, "SubscriptionResponseFromPayTm", tag) {
    override fun onError(error: APIError) {
    }

    override fun success(s: ApiResponse?) {
        if(s!=null){
            val intent = Intent()
            intent.putExtra("txnId_Edu", activity.viewModel().transactionId)
            if (s.statusCode == 200)
                activity.setResult(Activity.RESULT_OK, intent)
            else {
                // TextUtils.isEmpty is true for both null and "", so only values that are present
                // become extras.
                if (!TextUtils.isEmpty(activity.paymentOption)) {
                    intent.putExtra("paymentOptionInString", activity.paymentOption)
                }
                if (!TextUtils.isEmpty(activity.giftEmail)) {
                    intent.putExtra("GiftEmail", activity.giftEmail)
                }
                if (!TextUtils.isEmpty(activity.giftName)) {
                    intent.putExtra("GiftName", activity.giftName)
                }
                if (!TextUtils.isEmpty(activity.giftPhone)) {
                    intent.putExtra("GiftPhn", activity.giftPhone)
                }
                activity.setResult(3, intent)
            }
            // Runs for both outcomes, so the result set above is delivered to the caller.
            activity.finish()
        }
    }
}
