/*
 * Handles clicks on the other-profile action buttons, choosing what to do by the type given at
 * construction. Type 0 only logs a comparison analytics event. Any other type logs an invite
 * event. It then either requests the user's coupon code from the server and hands the reply to
 * CouponCodeCallback, or, when a code is already stored in the default shared preferences, opens a
 * share chooser with an invite message whose link carries that code as the referrer.
 */
package com.valmerix.ui.activities

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.valmerix.R
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.google.firebase.analytics.FirebaseAnalytics

class ProfileActionClickListener(val context: NewCompProfileActivity, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                FirebaseAnalytics.getInstance(context).logEvent("OtherProfile_Comparison_click",null)
            }
            else -> {
                FirebaseAnalytics.getInstance(context).logEvent("Otherprofile_invite_friend_click",null)
                // An empty or missing stored code means the referral link cannot be built yet, so
                // a network request is made instead of sharing.
                if (TextUtils.isEmpty(context.defaultSharedPref.getString("user_coupon_code", ""))) {
                    // No referral code stored yet: request it from the server
                    val builder = CommonParams.Builder()
                    builder.add(context.userCacheManager.token, "token")
                    builder.add("YOUR_API_KEY", "apiKey")
                    val params = CommonParams(builder)
                    RestClient.getApiInterface().getUserSpecificCouponCode(params.map).enqueue(CouponCodeCallback(context))
                }
                else if (!TextUtils.isEmpty(context.defaultSharedPref.getString("user_coupon_code", ""))) {
                    val sendIntent = Intent("android.intent.action.SEND")
                        .apply {
                            type = "text/plain"
                            putExtra("android.intent.extra.TEXT", "Hey, I am using the StudyHub app for learning videos, " +
                                    "tests & discussions. I am sure you would love it too! It will be fun together, " +
                                    "just try it out: https://play.google.com/store/apps/details?id=com.valmerix&referrer=" +
                                    context.defaultSharedPref.getString("user_coupon_code", ""))
                    }

                    // Wrapping in createChooser makes the system show the app picker every time
                    // rather than going to a default share target.
                    context.startActivity(Intent.createChooser(sendIntent, "Share using"))
                } else
                    Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
