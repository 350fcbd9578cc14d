/*
 * Shows at most three subscription plans as selectable cards from unlockplanitem. Each card is
 * built into an UnlockPlanItemBinding once every required child view is found. selectedPosition,
 * with -1 for none, decides which card is marked selected on bind, and each bind also writes that
 * choice back into the plan's isSelected flag. Prices carry the currency string as a prefix, a
 * higher showing price is drawn struck through, and a rounded per-month amount is shown unless the
 * plan's type is 1. Clicks go to a PlanClickListener given the holder, plan, adapter and position.
 */
package com.valmerix.adapter

import android.app.Activity
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.databinding.UnlockPlanItemBinding
import com.valmerix.datamodels.ViewMorePlansModel
import com.valmerix.util.CommonUtil
import androidx.viewbinding.ViewBindings
import java.text.DecimalFormat

class UnlockPlanAdapter(
  context: Activity,
  val plans: ArrayList<ViewMorePlansModel.PlanItem>,
  val currency: String
) : RecyclerView.Adapter<UnlockPlanAdapter.PlanViewHolder>() {

    var selectedPosition = -1
    /**
     * "#.#" keeps at most one decimal place and drops a trailing zero, e.g. 999.0 formats as "999"
     * and 12.34 as "12.3"; the decimal separator follows the default locale.
     */
    val priceFormat = DecimalFormat("#.#")

    inner class PlanViewHolder(val binding: UnlockPlanItemBinding) : RecyclerView.ViewHolder(binding.root)

  private val pref = PreferenceManager.getDefaultSharedPreferences(context)
    override fun getItemCount(): Int {
        // The count is capped at three: 2 plans give 2 rows and 5 plans give 3, so plans past
        // index 2 are never bound.
        return if (plans.size < 4) plans.size else 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
      val itemView = LayoutInflater.from(parent.context).inflate(R.layout.unlockplanitem, parent, false)
      val layout = itemView as ConstraintLayout

      // Look up every required child view; a missing one is reported by its resource name
      var id = R.id.ivCheckPlan
      val ivCheckPlan = ViewBindings.findChildViewById<View>(itemView, id) as ImageView?
      if (ivCheckPlan != null) {
        id = R.id.llPlanCost
        // llPlanCost is only checked for presence; the root layout is passed twice to the binding.
        if (ViewBindings.findChildViewById<View>(itemView, id) as ConstraintLayout? != null) {
          id = R.id.tvPlanCostPrice
          val tvPlanCostPrice = ViewBindings.findChildViewById<View>(itemView, id) as TextView?
          if (tvPlanCostPrice != null) {
            id = R.id.tvPlanMessage
            val tvPlanMessage = ViewBindings.findChildViewById<View>(itemView, id) as TextView?
            if (tvPlanMessage != null) {
              id = R.id.tvPlanPerMonth
              val tvPlanPerMonth = ViewBindings.findChildViewById<View>(itemView, id) as TextView?
              if (tvPlanPerMonth != null) {
                id = R.id.tvPlanPrice
                val tvPlanPrice = ViewBindings.findChildViewById<View>(itemView, id) as TextView?
                if (tvPlanPrice != null) {
                  id = R.id.tvPlanShortMessage
                  val tvPlanShortMessage = ViewBindings.findChildViewById<View>(itemView, id) as TextView?
                  if (tvPlanShortMessage != null) {
                    val binding = UnlockPlanItemBinding(layout, layout, ivCheckPlan, tvPlanCostPrice,
                      tvPlanMessage, tvPlanPerMonth, tvPlanPrice, tvPlanShortMessage)

                    return PlanViewHolder(binding)
                  }
                }
              }
            }
          }
        }
      }
      val resourceName = itemView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val plan = plans[position]
      val binding = holder.binding
      binding.tvPlanShortMessage.text = plan.title
      binding.tvPlanCostPrice.text = plan.title

        // The model's isSelected flag is rewritten on each bind to match selectedPosition, so it
        // reflects only the rows bound since selectedPosition last changed.
        if (selectedPosition == position) {
          holder.binding.card.isSelected = true
            plans[selectedPosition].clearSelection()
            plans[selectedPosition].isSelected = true
        } else {
          holder.binding.card.isSelected = false
          plans[position].isSelected = false
        }
       binding.tvPlanPrice.text = CommonUtil.toSpannable(String.format("%s%s",currency,plan.priceText))

        // Strike-through old price if showing
        if (plan.showingprice != null && plan.showingprice!!.toDouble() > plan.price.toDouble()) {
            val oldPrice = "$currency${priceFormat.format(plan.showingprice!!.toDouble())}"
            val spannable = SpannableString(oldPrice)
            spannable.setSpan(StrikethroughSpan(), 0, oldPrice.length, 0)
            spannable.setSpan(RelativeSizeSpan(0.8f), 0, 1, 0) // Smaller currency symbol
            binding.tvPlanCostPrice.text = spannable
        }

      binding.tvPlanMessage.text = plan.message

        // Only type 1 hides the per-month line; every other type shows it.
        if (plan.type == 1 ) binding.tvPlanPerMonth.visibility = View.GONE
        else  binding.tvPlanPerMonth.visibility = View.VISIBLE


      // Math.round rounds half up to a whole number, e.g. 83.5 gives 84 and the text "$84/month"
      // with currency "$".
      binding.tvPlanPerMonth.text =CommonUtil.toSpannable(String.format("%s%s",currency,((Math.round(plan.perMonthAmount.toDouble())).toString()+"/month")))

      binding.card.setOnClickListener(PlanClickListener(holder, plan, this, position))
    }


}
