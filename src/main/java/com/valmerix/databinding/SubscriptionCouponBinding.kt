package com.valmerix.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** A plan's coupon card: its offer timer, separator and title, and the coupon entry (layout). */
class SubscriptionCouponBinding(
    private val rootView: View,
    val timer: View,
    val separator: View,
    val title: View,
    val layout: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
