/*
 * Holds direct references to the views of a special-offers bottom sheet so callers can reach them
 * without repeated lookups. Each of the two constructors records a bindingType: 1 for a
 * RelativeLayout root whose price fields are containers, and 0 for a ConstraintLayout root whose
 * price fields are all TextViews. getRoot casts the stored root back to the class that matches
 * that type. The companion inflate loads the layout with no parent, looks up each required child
 * by ID, throws a NullPointerException naming the first missing resource, and returns a type-0
 * binding.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class BottomSheetSpecialOffersBinding : ViewBinding {
    // Which layout this binding was created for; selects the root view's type.
    val bindingType: Int
    /**
     * Declared as ViewGroup so that either constructor can store its own root class; getRoot uses
     * bindingType to decide which class to cast it back to.
     */
    val rootView: ViewGroup
    val ivSpecialOffer: ImageView
    val ivSpecialOfferUnlockBlock: ImageView
    /**
     * Typed View because the type-1 constructor stores a RelativeLayout here and the type-0
     * constructor a TextView, so callers must cast before using text methods; tvStrikePrice and
     * tvUnlockCourse follow the same pattern with LinearLayout.
     */
    val tvFinalPrice: View
    val tvStrikePrice: View
    val tvUnlockCourse: View
    val tvClaimOffer: TextView

    /**
     * Builds a type-1 binding, for which getRoot casts the root to RelativeLayout. Kotlin chooses
     * this overload when the first argument is a RelativeLayout and the price arguments are
     * RelativeLayout and LinearLayout views.
     */
    constructor(
        rootView: RelativeLayout,
        ivSpecialOffer: ImageView,
        ivSpecialOfferUnlockBlock: ImageView,
        tvFinalPrice: RelativeLayout,
        tvStrikePrice: LinearLayout,
        tvUnlockCourse: LinearLayout,
        tvClaimOffer: TextView,
    ) {
        bindingType = 1
        this.rootView = rootView
        this.ivSpecialOffer = ivSpecialOffer
        this.ivSpecialOfferUnlockBlock = ivSpecialOfferUnlockBlock
        this.tvFinalPrice = tvFinalPrice
        this.tvStrikePrice = tvStrikePrice
        this.tvUnlockCourse = tvUnlockCourse
        this.tvClaimOffer = tvClaimOffer
    }

    /**
     * Builds a type-0 binding, for which getRoot casts the root to ConstraintLayout. Unlike the
     * other constructor, tvClaimOffer comes before the three price TextViews here.
     */
    constructor(
        rootView: ConstraintLayout,
        ivSpecialOffer: ImageView,
        ivSpecialOfferUnlockBlock: ImageView,
        tvClaimOffer: TextView,
        tvFinalPrice: TextView,
        tvStrikePrice: TextView,
        tvUnlockCourse: TextView,
    ) {
        bindingType = 0
        this.rootView = rootView
        this.ivSpecialOffer = ivSpecialOffer
        this.ivSpecialOfferUnlockBlock = ivSpecialOfferUnlockBlock
        this.tvClaimOffer = tvClaimOffer
        this.tvFinalPrice = tvFinalPrice
        this.tvStrikePrice = tvStrikePrice
        this.tvUnlockCourse = tvUnlockCourse
    }

    /**
     * Only 0 selects ConstraintLayout, and every other value falls to RelativeLayout. If the
     * stored root is not of the chosen class, the cast throws ClassCastException.
     */
    override fun getRoot(): View = when (bindingType) {
        0 -> rootView as ConstraintLayout
        else -> rootView as RelativeLayout
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BottomSheetSpecialOffersBinding {
            // Inflates with no parent and attachToRoot false, so the returned tree stands alone
            // and the caller must attach getRoot() itself.
            val view = inflater.inflate(LayoutIds.bottom_sheet_specialoffers, null, false)

            // findChildViewById returns null when the ID is absent, and the nullable cast passes
            // that null on to the elvis throw. A view of another class under this ID throws
            // ClassCastException instead.
            val ivSpecialOffer = ViewBindings.findChildViewById<View>(view, ViewIds.ivSpecialOffer) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivSpecialOffer)}")
            val ivSpecialOfferUnlockBlock = ViewBindings.findChildViewById<View>(view, ViewIds.ivSpecialOfferUnlockBlock) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivSpecialOfferUnlockBlock)}")
            val tvClaimOffer = ViewBindings.findChildViewById<View>(view, ViewIds.tvClaimOffer) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvClaimOffer)}")
            val tvFinalPrice = ViewBindings.findChildViewById<View>(view, ViewIds.tvFinalPrice) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvFinalPrice)}")
            // tvPriceSlashed is only checked for presence and then discarded, so a layout without
            // it fails to inflate even though the binding never exposes it; tvlimitedTimeOffer
            // below is handled the same way.
            ViewBindings.findChildViewById<View>(view, ViewIds.tvPriceSlashed) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvPriceSlashed)}")
            val tvStrikePrice = ViewBindings.findChildViewById<View>(view, ViewIds.tvStrikePrice) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvStrikePrice)}")
            val tvUnlockCourse = ViewBindings.findChildViewById<View>(view, ViewIds.tvUnlockCourse) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvUnlockCourse)}")
            ViewBindings.findChildViewById<View>(view, ViewIds.tvlimitedTimeOffer) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvlimitedTimeOffer)}")

            // The root is cast only after every child lookup has succeeded, so a missing child is
            // reported before a wrong root class.
            val rootView = view as ConstraintLayout
            // The argument classes (ConstraintLayout root, two ImageViews, four TextViews) select
            // the type-0 constructor, and the positional order maps to claim, final, strike and
            // unlock.
            return BottomSheetSpecialOffersBinding(
                rootView, ivSpecialOffer, ivSpecialOfferUnlockBlock, tvClaimOffer,
                tvFinalPrice, tvStrikePrice, tvUnlockCourse
            )
        }
    }
}
