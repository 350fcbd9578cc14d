/*
 * Wraps a promo layout's root and three child views in one ViewBinding and records in viewType
 * which container type the root is, so getRoot can cast it back. bind checks that the promo
 * children exist and builds a viewType 0 instance whose root must be a CardView.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** Shared binding for several layouts, among them the promo card; [viewType] tells the root's type. */
class PromoBinding private constructor(
    val viewType: Int,
    val rootView: ViewGroup,
    val promoLayout: View,
    val promoText: View,
    val promoBuyNowText: View
) : ViewBinding {

    /**
     * viewType comes from the caller and must agree with rootView's real type, because getRoot
     * casts by viewType alone.
     */
    constructor(rootView: ViewGroup, promoLayout: View, promoText: View, promoBuyNowText: View, viewType: Int) :
        this(viewType, rootView, promoLayout, promoText, promoBuyNowText)

    /**
     * viewType 3: the arguments arrive as promoText, promoBuyNowText, promoLayout and are
     * reordered into the primary constructor's layout-first order.
     */
    constructor(rootView: ConstraintLayout, promoText: TextView, promoBuyNowText: TextView, promoLayout: TextView) :
        this(3, rootView, promoLayout, promoText, promoBuyNowText)

    /**
     * viewType 1 and 2 both resolve to LinearLayout, and any value above 3 falls back to
     * ConstraintLayout.
     */
    override fun getRoot(): View = when (viewType) {
        0 -> rootView as CardView
        1, 2 -> rootView as android.widget.LinearLayout
        3 -> rootView as ConstraintLayout
        else -> rootView as ConstraintLayout
    }

    companion object {
        @JvmStatic
        fun bind(view: View): PromoBinding {
            val promoLayout = requireChild<RelativeLayout>(view, ViewIds.rlPromo)
            val promoText = requireChild<TextView>(view, ViewIds.tvPromo)
            val promoBuyNowText = requireChild<TextView>(view, ViewIds.tvPromoBuyNow)
            // Casting view to CardView matches getRoot's case 0; a root of any other type throws
            // here.
            return PromoBinding(view as CardView, promoLayout, promoText, promoBuyNowText, 0)
        }

        /** Finds a child view by id and fails with the missing view's resource name when it is absent. */
        private fun <T : View> requireChild(parent: View, id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(parent, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
        }
    }
}
