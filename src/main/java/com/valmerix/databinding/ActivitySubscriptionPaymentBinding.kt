/*
 * Binds the older subscription layout: inflate delegates to bind, which reads each view with
 * findViewById from the given root. The payment details and mode sections are not bound view by
 * view. Each is found as a RelativeLayout and wrapped in a ViewBinding whose getRoot returns it.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** The older subscription screen's layout (activity_subscription_payment). */
class ActivitySubscriptionPaymentBinding(
  @JvmField public val rootView: ScrollView,
  @JvmField public val tvPlanExpiry: TextView,
  @JvmField public val rvCourseFilters: RecyclerView,
  @JvmField public val llPlans: LinearLayout,
  @JvmField public val btnPay: Button,
  @JvmField public val paymentDetailsLayout: ViewBinding,
  @JvmField public val paymentModeLayout: ViewBinding,
  @JvmField public val processingView: TextView,
  @JvmField public val failureView: TextView,
  @JvmField public val retryView: TextView,
) : ViewBinding {
  public override fun getRoot(): View = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): ActivitySubscriptionPaymentBinding =
      bind(inflater.inflate(LayoutIds.activity_subscription_payment, null, false))

    /**
     * bind accepts an already inflated tree, so it also serves a view inflated elsewhere. The root
     * must be a ScrollView, or the cast throws.
     */
    @JvmStatic
    public fun bind(rootView: View): ActivitySubscriptionPaymentBinding {
      val details = rootView.findViewById<RelativeLayout>(ViewIds.paymentDetailsLayout)
      val mode = rootView.findViewById<RelativeLayout>(ViewIds.paymentModeLayout)
      // ViewBinding { details } is a SAM lambda over the Java interface, implementing only
      // getRoot, which returns the captured layout.
      return ActivitySubscriptionPaymentBinding(rootView as ScrollView,
        rootView.findViewById(ViewIds.tvPlanExpiry), rootView.findViewById(ViewIds.rvCourseFilters),
        rootView.findViewById(ViewIds.llPlans), rootView.findViewById(ViewIds.btnPay),
        ViewBinding { details }, ViewBinding { mode }, rootView.findViewById(ViewIds.processingView),
        rootView.findViewById(ViewIds.failureView), rootView.findViewById(ViewIds.retryView))
    }
  }
}
