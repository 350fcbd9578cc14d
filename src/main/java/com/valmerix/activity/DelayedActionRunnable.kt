package com.valmerix.activity

import android.view.View
import android.widget.TextView
import com.valmerix.ui.gifting.ui.SelectPlanFragment

/**
 * A step run a moment later. Kind 2: the coupon sheet's total (view) shows the plan's price less
 * the coupon's discount, once the sheet has settled.
 */
class DelayedActionRunnable(private val kind: Int, private val target: Any, private val view: View?) : Runnable {
    override fun run() {
        val fragment = target as SelectPlanFragment
        val plan = fragment.viewModel.planData ?: return
        val price = plan.getPrice() - fragment.viewModel.couponDiscount
        (view as TextView?)?.apply {
            text = "Total: " + (plan.getCurrencySymbol() ?: "") + java.text.DecimalFormat("#.##").format(price.coerceAtLeast(0.0))
            visibility = View.VISIBLE
        }
    }
}
