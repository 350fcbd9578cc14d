package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceManager
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil

/**
 * The comparison tab's Infinity banner (shown to a user without a plan): opens the plan's payment
 * for the user's category, as the timeline's Infinity card does.
 */
class InfinityBannerClickListener(private val fragment: OtherUserComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.requireActivity()
        CommonUtil.logInfinityAdClick(activity, "Comparison")
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        val bundle = Bundle()
        bundle.putString("catId", prefs.getString("catId", "0"))
        bundle.putString("catName", prefs.getString("catName", "0"))
        bundle.putString("courseId", "0")
        bundle.putString("source", "Comparison")
        activity.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtras(bundle))
    }
}
