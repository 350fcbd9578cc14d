/*
 * Store-tab handlers that all work on one StoreFragment. A top-courses answer is cached and shown,
 * and three watermark links each log their own analytics event before opening the plans, the refer
 * sheet or the Infinity plans. Each link reads catId and catName from the fragment at tap time,
 * not when the handler was built.
 */
package com.valmerix.fragment

import android.app.Activity
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.google.gson.Gson
import com.valmerix.activity.SubscriptionInfinityScreen
import com.valmerix.datamodels.Course
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.sqlite.CacheStore

// The store tab's (StoreFragment) listeners and callbacks.

/** The store's top courses: kept ("top_classes") and shown. */
class TopClassesCallback(val fragment: StoreFragment, activity: Activity?, params: String) :
    ResponseResolver<ArrayList<Course>>(activity, "TopClasses", params) {
    override fun success(courses: ArrayList<Course>) {
        val activity = fragment.activity ?: return
        // The cache is written whenever the fragment still has an activity, even if it is no
        // longer added; only showTopCourses waits on isAdded.
        CacheStore.save(activity, "top_classes", Gson().toJson(courses))
        if (fragment.isAdded) fragment.showTopCourses(courses)
    }
}

/** The watermark's "View Plans" link: the plans of the user's exam. */
class ViewPlansSpan(val fragment: StoreFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.analytics.logEvent("Store_watermark_viewPlans_click", null)
        // bundleId is fixed at 0, the same value the subscription answers fall back to when they
        // carry none.
        fragment.startActivity(Intent(fragment.requireActivity(), PaymentBaseActivity::class.java)
            .putExtra("catId", fragment.catId).putExtra("catName", fragment.catName).putExtra("bundleId", 0))
    }
}

/** The watermark's refer link: the refer-and-earn sheet. */
class ReferSpan(val fragment: StoreFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.analytics.logEvent("Store_watermark_refer_click", null)
        // The sheet is shown on the child fragment manager, so it belongs to the store fragment
        // rather than to its activity.
        ReferEarnBottomSheet().show(fragment.childFragmentManager, "ReferEarn")
    }
}

/** The watermark's Infinity button: the Infinity plans. */
class InfinityPlanClickListener(val fragment: StoreFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.analytics.logEvent("Store_watermark_infinity_click", null)
        // Unlike the View Plans link, this sends no bundleId extra.
        fragment.startActivity(Intent(fragment.requireActivity(), SubscriptionInfinityScreen::class.java)
            .putExtra("catId", fragment.catId).putExtra("catName", fragment.catName))
    }
}
