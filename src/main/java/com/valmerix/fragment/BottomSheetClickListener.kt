/*
 * One click listener serves two screens, chosen by kind, with untyped target, first and second
 * that each branch casts to what it needs, so a mismatched combination throws ClassCastException
 * on click. Kind 0 opens the plans screen for a category and logs an analytics event. Any other
 * kind reads the feedback text, adds device details and enqueues it to the backend, with
 * SupportFeedbackCallback handling the answer.
 */
package com.valmerix.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.R
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.databinding.FeedbackDialogBinding2
import com.valmerix.home.HomeActivity
import com.valmerix.home.SupportFeedbackCallback
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil

/**
 * Kind 0: the older learn tab's plan banner (target the tab, then the category's id and name)
 * opens the plans of the category. Kind 1: the home's report-a-problem sheet (the sheet's binding,
 * the home, the sheet) sends what was written to support.
 */
class BottomSheetClickListener(private val target: Any, private val first: Any?, private val second: Any?, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Only 0 is tested, so every other kind, not just 1, takes the feedback branch.
        if (kind == 0) {
            val fragment = target as LearnFragment
            val bundle = Bundle()
            // The casts accept null, which then goes into the bundle as a null extra.
            bundle.putString("catId", first as String?)
            bundle.putString("catName", second as String?)
            // The course id is fixed at "0" for every banner click.
            bundle.putString("courseId", "0")
            bundle.putString("source", "Learn Tab Infinity Banner")
            fragment.startActivity(Intent(fragment.activity, SubscriptionPaymentActivity_Depricated::class.java).putExtras(bundle))
            fragment.firebaseAnalytics.logEvent("Learn_Infinity_Banner_click", null)
        } else {
            val binding = target as FeedbackDialogBinding2
            val activity = first as HomeActivity
            val sheet = second as BottomSheetDialog
            // The text is trimmed, so input of only spaces is refused with a toast and nothing is
            // sent.
            val text = (binding.etUserInput as EditText).text.toString().trim()
            if (text.isEmpty()) {
                Toast.makeText(activity, activity.getString(R.string.please_give_feedback), Toast.LENGTH_SHORT).show()
                return
            }
            // With no TelephonyManager the carrier part of deviceInfo is left blank instead of
            // failing.
            val manager = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            val deviceInfo = "Model: " + Build.MODEL + " Manufacturer: " + Build.MANUFACTURER + " Brand: " + Build.BRAND +
                " Android Version: " + Build.VERSION.RELEASE + " CarrierName: " + (manager?.networkOperatorName ?: "") +
                " Mode: " + CommonUtil.getConnectionMode(activity)
            // Each add takes the value first and the key second.
            val params = CommonParams.Builder()
            params.add("YOUR_API_KEY", "apiKey")
            params.add("NEED_HELP_REPORT", "screen_name")
            params.add(activity.userCacheManager.getToken(), "token")
            params.add(text, "message")
            params.add(deviceInfo, "deviceInfo")
            val commonParams = CommonParams(params)
            // The sheet is not dismissed here; it goes to SupportFeedbackCallback together with
            // the request's text.
            RestClient.getApiService().sendFeedback(commonParams.map)
                .enqueue(SupportFeedbackCallback(activity, sheet, commonParams.toString()))
        }
    }
}
