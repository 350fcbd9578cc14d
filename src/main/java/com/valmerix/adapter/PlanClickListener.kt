/*
 * Click handlers for two plan lists, UnlockPlanAdapter rows and PlanPopupAdapter rows. Each marks
 * the clicked view and plan as selected, stores the position in the adapter, then redraws the
 * whole list so the adapter can restyle every row. The class fixes the position when it is
 * created; the function reads bindingAdapterPosition at click time.
 */
package com.valmerix.adapter

import android.view.View
import com.valmerix.datamodels.ViewMorePlansModel.PlanItem

public class PlanClickListener(public val holder: UnlockPlanAdapter.PlanViewHolder, public val plans: PlanItem, public val adapter: UnlockPlanAdapter, public val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            with(holder) {
                binding.card.isSelected = true
            }
            plans.setSelected(true)
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
        }
    }

/** A row of the plans popup (PlanPopupAdapter): it becomes the one selected. */
fun PlanClickListener(adapter: PlanPopupAdapter, holder: PlanPopupAdapter.PlanViewHolder, plan: PlanItem) = View.OnClickListener {
    holder.binding.llPlan.isSelected = true
    plan.setSelected(true)
    adapter.selectedPosition = holder.bindingAdapterPosition
    adapter.notifyDataSetChanged()
}
