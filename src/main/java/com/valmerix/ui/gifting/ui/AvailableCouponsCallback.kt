/*
 * Each instance is built for one coupon sheet and holds its views; on success it swaps the spinner
 * for an adapter over the received list, so nothing outlives that sheet.
 */
package com.valmerix.ui.gifting.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.datamodels.CouponData
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.ProgressWheel

/**
 * The coupons on offer in the gift plan's coupon sheet: listed (with "or" above them when there
 * are any); a tapped one is applied to the plan and the sheet closes.
 */
class AvailableCouponsCallback(
    private val progressWheel: ProgressWheel, private val tvOR: TextView, private val rvCoupons: RecyclerView,
    private val fragment: SelectPlanFragment, private val dialog: BottomSheetDialog, activity: Activity, params: String
) : ResponseResolver<ArrayList<CouponData>>(activity, "getAvailableCoupons", params) {
    override fun success(coupons: ArrayList<CouponData>) {
        progressWheel.stopSpinning()
        progressWheel.visibility = View.GONE
        // An empty list still gets an adapter, just with zero rows; only the "or" label is hidden.
        tvOR.visibility = if (coupons.isEmpty()) View.GONE else View.VISIBLE
        rvCoupons.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Every row is a bare TextView made in code, padded 16 px above and below; no layout
            // is inflated.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(0, 16, 0, 16) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Row text is the code, two spaces, then the title, or nothing after the spaces
                // when the title is null.
                val coupon = coupons[position]
                (holder.itemView as TextView).text = coupon.couponCode + "  " + (coupon.title ?: "")
                holder.itemView.setOnClickListener {
                    // The discount is stored before appliedCoupon is set because the fragment's
                    // observer on appliedCoupon redraws the price from couponDiscount; the other
                    // order would redraw with the old discount.
                    fragment.viewModel.couponDiscount = coupon.discount
                    fragment.getPreferences().edit().putString("valid_coupon_code", coupon.couponCode)
                        .putString("valid_coupon_code_discount", coupon.discount.toString()).apply()
                    fragment.viewModel.appliedCoupon.value = coupon.couponCode
                    fragment.firebaseAnalytics.logEvent("Sub_coupon_applied", null)
                    dialog.dismiss()
                }
            }

            override fun getItemCount() = coupons.size
        }
    }
}
