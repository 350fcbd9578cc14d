/*
 * Stores the views of one plan row, found by the caller and passed in with the root LinearLayout
 * first.
 */
package com.valmerix.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** A plan's row in the plans popup (item_view_moreplans_popup), bound by PlanPopupAdapter. */
class PlanItemBinding(
    private val rootView: LinearLayout,
    val ivCheckPlan: ImageView,
    val ivPlanBestValue: ImageView,
    val llPlan: LinearLayout,
    val tvPlanCostPrice: TextView,
    val tvPlanMessage: TextView,
    val tvPlanPerMonth: TextView,
    val tvPlanPrice: TextView,
    val tvPlanShortMessage: TextView,
    val tvPopular: TextView
) : ViewBinding {
    /**
     * Narrowed to LinearLayout so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView
}
