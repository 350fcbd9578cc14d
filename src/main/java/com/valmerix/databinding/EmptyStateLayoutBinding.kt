/*
 * Keeps a payment section's views together under a NestedScrollView root: the caller finds each
 * card, the option row and every price text, passes them to the constructor, and the binding only
 * stores them.
 */
package com.valmerix.databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/** The international section of activity_payment_option (PaymentBinding binds it): its ways of paying and the price. */
class EmptyStateLayoutBinding(
    private val rootView: NestedScrollView,
    val cvCard: CardView,
    val cvNetBanking: CardView,
    val cvOtherPaymentOption: CardView,
    val cvPaypal: CardView,
    val cvStripe: CardView,
    val cvUPI: CardView,
    val llOtherOptions: LinearLayout,
    val tvAdditionalDiscount: TextView,
    val tvAdditionalDiscountLabel: TextView,
    val tvCurrency: TextView,
    val tvOfferDiscount: TextView,
    val tvOtherOptions: TextView,
    val tvPackagePrice: TextView,
    val tvTotal: TextView,
) : ViewBinding {
    /**
     * Returns the root as a NestedScrollView, so callers need no cast.
     */
    override fun getRoot(): NestedScrollView = rootView
}
