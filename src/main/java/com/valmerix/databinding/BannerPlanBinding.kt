package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/** The plan banner: category, prices before and after a coupon, and its buy and plans links. */
class BannerPlanBinding(
    private val rootView: CardView,
    val amountDeducted: TextView,
    val applyText: TextView,
    val buyNow: TextView,
    val categorySel: TextView,
    val couponApplied: TextView,
    val couponTab: CardView,
    val finalPrice: TextView,
    val imageView: ImageView,
    val initialPrice: TextView,
    val textView: TextView,
    val viewPlans: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
