/*
 * Handles the GetUserSpecificCouponCode response for NewCompProfileActivity: on success it builds
 * a referral share message from the coupon code kept in the activity's default shared preferences
 * and opens the system share chooser, otherwise it shows a toast.
 */
package com.valmerix.ui.activities

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.datamodels.ApiResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class CouponShareResolver(val activity: NewCompProfileActivity) : ResponseResolver<ApiResponse>(
    activity, "GetUserSpecificCouponCode"
) {

    override fun success(apiResponse: ApiResponse?) {

        // The apiResponse argument is not read; the outcome depends only on a non-empty
        // user_coupon_code already being stored, and a missing key yields "" and the toast.
        if (!TextUtils.isEmpty(activity.defaultSharedPref.getString(
                "user_coupon_code", ""))) {

            // The stored code is appended as the referrer query parameter of the link.
            val couponCode =
                "Hey, I am using the StudyNest app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.studynest&referrer=${
                activity.defaultSharedPref.getString("user_coupon_code", "")}"

            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, couponCode)
            // createChooser makes the system show an app picker for this plain-text ACTION_SEND
            // intent.
            activity.startActivity(Intent.createChooser(sendIntent, "Share using"))

        }else {

            Toast.makeText(
                activity.baseContext, StringRes.something_went_wrong,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onError(error: APIError) {
    }
}
