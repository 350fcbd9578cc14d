/*
 * Binds up to three subscription plans into rows of a popup list and marks one row as chosen. When
 * a holder is made, each row's views are looked up by hand and kept in a PlanItemBinding.
 * onBindViewHolder then fills that binding from the plan at the same position: name, prices, a
 * struck-through original price, a best-value badge and a per-month line. Selection lives in
 * selectedPosition and is applied again to both the row view and the plan model on every bind, so
 * a change only shows once the affected rows are bound again. Binding a best-value plan also
 * stores its monthly price in the default SharedPreferences.
 */
package com.valmerix.adapter

import android.app.Activity
import android.content.SharedPreferences
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.databinding.PlanItemBinding
import com.valmerix.datamodels.ViewMorePlansModel
import com.valmerix.util.CommonUtil
import java.text.DecimalFormat
import androidx.viewbinding.ViewBindings

class PlanPopupAdapter(
    activity: Activity,
    val plans: ArrayList<ViewMorePlansModel.PlanItem>,
    val currencySymbol: String,
    val selectionListener: PlanSelectionListener,
) : RecyclerView.Adapter<PlanPopupAdapter.PlanViewHolder>() {
    /**
     * Index of the chosen row, or -1 for none, since real positions start at 0. It is read only in
     * onBindViewHolder, so whoever changes it must have the old and new rows bound again.
     */
    var selectedPosition = -1
    /**
     * Prints at most one decimal place and drops a trailing zero: 12.0 prints as "12", and 9.99
     * rounds to "10".
     */
    val priceFormat = DecimalFormat("#.#")


    interface PlanSelectionListener {
    }


    /**
     * Default preferences for the activity's app; they are written only when a best-value plan is
     * bound.
     */
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

    /**
     * Shows at most three rows, whatever the list holds: five plans give 3 rows, and two plans
     * give 2.
     */
    override fun getItemCount(): Int {
        if(plans.size < 4){
            return plans.size
        }else
            return 3
    }

    /**
     * Holds the view references that onCreateViewHolder attaches; binding must be set before the
     * first bind, or reading it throws.
     */
    inner class PlanViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: PlanItemBinding
    }

    override fun onBindViewHolder(parentViewHolder: PlanViewHolder, parentPosition: Int) {
        val holder = parentViewHolder
        val plan = plans[parentPosition]
        // tvPlanCostPrice also gets the plan name here; the discount block below replaces it with
        // the struck-through original price when there is one.
        holder.binding.tvPlanShortMessage.text = plan.name()
        holder.binding.tvPlanCostPrice.text = plan.name()

        // Both branches set the state explicitly, because a recycled holder would otherwise keep
        // the previous row's selection. On the chosen row the model is cleared first and then
        // marked selected.
        if(selectedPosition == parentPosition){
            holder.binding.llPlan.isSelected = true
            plans[selectedPosition].clearSelection()
            plans[selectedPosition].setSelected(true)
        }else {
            holder.binding.llPlan.isSelected = false
            plans[parentPosition].setSelected(false)
        }
        // The price is written on every bind of a best-value row, and apply() saves it in the
        // background; with several best-value plans, the last one bound wins.
        if(plan.isBestValue){
            prefs.edit().putString("per_month_cost", priceFormat.format(plan.monthlyPrice)).apply()
            // Raises the badge above its siblings in the parent's drawing order, so the row
            // content does not cover it.
            holder.binding.ivPlanBestValue.bringToFront()
            holder.binding.ivPlanBestValue.visibility = View.VISIBLE

            if(!TextUtils.isEmpty(plan.perMonthMessage())) {
                holder.binding.tvPopular.visibility = View.VISIBLE
                holder.binding.tvPopular.text = plan.perMonthMessage()
            }
        }else{
            holder.binding.ivPlanBestValue.visibility = View.GONE
            holder.binding.tvPopular.visibility = View.GONE
        }
        // The currency symbol is put before the plan's own priceText, which does not go through
        // priceFormat.
        holder.binding.tvPlanPrice.text =
            CommonUtil.formatPriceText(currencySymbol + plan.priceText)

        // A zero originalPrice means there is no earlier price to show. Example: symbol "$",
        // original 20.0, discounted 15.0 gives "$20" struck through end to end, with only its
        // first character shrunk to 80%.
        if (plan.originalPrice != 0.0 && plan.originalPrice > plan.discountedPrice) {
            var textToSpan = currencySymbol + priceFormat.format(plan.originalPrice)
            var spannableString = SpannableString(textToSpan)
            spannableString.setSpan(StrikethroughSpan(), 0, textToSpan.length, 0)
            spannableString.setSpan(RelativeSizeSpan(0.8f), 0, 1, 0)
            holder.binding.tvPlanCostPrice.text = spannableString
        }
        holder.binding.tvPlanMessage.text = plan.shortMessage
        // Only tagType 1 hides the per-month line; its text is still set below either way.
        if (plan.tagType == 1) {
            holder.binding.tvPlanPerMonth.visibility = View.GONE
        } else {
            holder.binding.tvPlanPerMonth.visibility = View.VISIBLE
        }
        // Math.round turns the monthly price into a whole number, so with "$" a price of 4.6 shows
        // as "$5/month"; the !! throws if monthlyPrice is null.
        holder.binding.tvPlanPerMonth.text = CommonUtil.formatPriceText(currencySymbol + Math.round(plan.monthlyPrice!!) + "/month")
        // A new listener on each bind keeps this holder and this plan together for the click.
        holder.binding.llPlan.setOnClickListener(PlanClickListener(this, holder, plan))
    }

    /**
     * Finds each required child in a fixed order, and i always holds the last ID tried, so the
     * exception can name the view that was missing. The root must itself be a LinearLayout, and
     * llPlanCost and rlPlan are only checked for presence, not kept.
     */
    override fun onCreateViewHolder(parentViewGroup: ViewGroup, parentViewType: Int): PlanViewHolder {
        val context = parentViewGroup.context
        val view = LayoutInflater.from(context).inflate(LayoutIds.item_view_moreplans_popup, parentViewGroup, false)
        var i = ViewIds.ivCheckPlan
        val ivCheckPlan = ViewBindings.findChildViewById<View>(view, i) as ImageView?
        if (ivCheckPlan != null) {
            i = ViewIds.ivPlanBestValue
            val ivPlanBestValue = ViewBindings.findChildViewById<View>(view, i) as ImageView?
            if (ivPlanBestValue != null) {
                val llPlan = view as LinearLayout
                i = ViewIds.llPlan
                val llPlan2 = ViewBindings.findChildViewById<View>(view, i) as LinearLayout?
                if (llPlan2 != null) {
                    i = ViewIds.llPlanCost
                    if ((ViewBindings.findChildViewById<View>(view, i) as LinearLayout?) != null) {
                        i = ViewIds.rlPlan
                        if ((ViewBindings.findChildViewById<View>(view, i) as RelativeLayout?) != null) {
                            i = ViewIds.tvPlanCostPrice
                            val tvPlanCostPrice = ViewBindings.findChildViewById<View>(view, i) as TextView?
                            if (tvPlanCostPrice != null) {
                                i = ViewIds.tvPlanMessage
                                val tvPlanMessage = ViewBindings.findChildViewById<View>(view, i) as TextView?
                                if (tvPlanMessage != null) {
                                    i = ViewIds.tvPlanPerMonth
                                    val tvPlanPerMonth = ViewBindings.findChildViewById<View>(view, i) as TextView?
                                    if (tvPlanPerMonth != null) {
                                        i = ViewIds.tvPlanPrice
                                        val tvPlanPrice = ViewBindings.findChildViewById<View>(view, i) as TextView?
                                        if (tvPlanPrice != null) {
                                            i = ViewIds.tvPlanShortMessage
                                            val tvPlanShortMessage = ViewBindings.findChildViewById<View>(view, i) as TextView?
                                            if (tvPlanShortMessage != null) {
                                                i = ViewIds.tvPopular
                                                val tvPopular = ViewBindings.findChildViewById<View>(view, i) as TextView?
                                                if (tvPopular != null) {
                                                    val planItemBinding = PlanItemBinding(
                                                        llPlan,
                                                        ivCheckPlan,
                                                        ivPlanBestValue,
                                                        llPlan2,
                                                        tvPlanCostPrice, tvPlanMessage, tvPlanPerMonth, tvPlanPrice,  tvPlanShortMessage, tvPopular)
                                                    // The binding is set right after construction
                                                    // because the holder declares it lateinit.
                                                    val viewHolder = PlanViewHolder(llPlan)
                                                    viewHolder.binding = planItemBinding
                                                    return viewHolder
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: "
                .plus(view.resources.getResourceName(i)))
    }
}
