package com.valmerix.ui.activities

import android.widget.Toast
import com.valmerix.R
import com.valmerix.datamodels.CouponCodeResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The signed-in user's referral code, asked for by the profile's invite: kept as
 * "user_coupon_code", then shared as the invite shares a kept code; without one, a toast.
 */
class CouponCodeCallback(private val activity: NewCompProfileActivity) : Callback<CouponCodeResponse> {
    override fun onResponse(call: Call<CouponCodeResponse>, response: Response<CouponCodeResponse>) {
        val code = response.body()?.takeIf { it.status == 200 }?.couponCode
        if (code.isNullOrEmpty()) {
            onFailure(call, IllegalStateException("no code"))
            return
        }
        activity.defaultSharedPref.edit().putString("user_coupon_code", code).apply()
        ProfileActionClickListener(activity, 1).onClick(null)
    }

    override fun onFailure(call: Call<CouponCodeResponse>, t: Throwable) {
        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
    }
}
