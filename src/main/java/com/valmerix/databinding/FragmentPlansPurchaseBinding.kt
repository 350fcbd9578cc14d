/*
 * Binds fragment_plans_purchase: inflate inflates it into the given parent without attaching,
 * finds seven views by id and hands them to the constructor, which only stores them. The failure
 * help is not stored; failureLayout builds it when read.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** Binding of fragment_plans_purchase: the plan, its offer and plan-end timers, the plans, the pay button and Razorpay's web view. */
class FragmentPlansPurchaseBinding(
    private val rootView: LinearLayout,
    @JvmField val tvBundleTitle: TextView,
    @JvmField val tvPrice: TextView,
    @JvmField val tvOfferTimer: TextView,
    @JvmField val tvPlanExpiry: TextView,
    @JvmField val rvPlans: RecyclerView,
    @JvmField val btnPay: Button,
    @JvmField val paymentWebView: WebView,
) : ViewBinding {
    /** The failed payment's help: its contact button (ClickDispatcher 15 taps it). */
    class FailureLayout(val contactUsButton: TextView)

    /**
     * A getter, not a field: each read runs findViewById again and returns a new FailureLayout
     * over the same button, and a missing button fails the read rather than construction.
     */
    val failureLayout: FailureLayout get() = FailureLayout(rootView.findViewById(ViewIds.contactUsButton))

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentPlansPurchaseBinding {
            val root = inflater.inflate(LayoutIds.fragment_plans_purchase, parent, false) as LinearLayout
            // Arguments follow the constructor's order; each findViewById takes its type from the
            // matching parameter.
            return FragmentPlansPurchaseBinding(root, root.findViewById(ViewIds.tvBundleTitle), root.findViewById(ViewIds.tvPrice),
                root.findViewById(ViewIds.tvOfferTimer), root.findViewById(ViewIds.tvPlanExpiry), root.findViewById(ViewIds.rvPlans),
                root.findViewById(ViewIds.btnPay), root.findViewById(ViewIds.paymentWebView))
        }
    }
}
