/*
 * Gives one binding class to two card layouts that already exist, using three constructors that
 * set bindingType to 0, 1 or 2, each with a different root class. getRoot returns cvViewResult for
 * types 0 and 2 and the LinearLayout root for type 1. bindViewResult casts the given view to
 * CardView and builds type 0 with that card as both cvViewResult and rootView. bindCoupon looks up
 * the coupon views and builds type 2, storing them in fields named after the result card. Both
 * functions throw a NullPointerException naming the first required ID that is missing.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class ViewResultCardBinding : ViewBinding {
    // Which layout this binding was created for; selects the root view.
    val bindingType: Int
    /**
     * Holds the card for type 0, a LinearLayout for type 1, and a ConstraintLayout for type 2.
     */
    val rootView: ViewGroup
    val ivCatIcon: ImageView
    /**
     * This is the view getRoot returns for types 0 and 2, regardless of what rootView holds.
     */
    val cvViewResult: CardView
    val tv1: TextView
    val tvCatName: TextView
    val tvUnlockCourses: TextView
    /**
     * Typed View because type 2 stores a RelativeLayout here, while the other two types store
     * TextViews.
     */
    val tvUnlockDocsVids: View

    /**
     * Type 1 is the only case in which getRoot returns rootView, cast to LinearLayout.
     */
    constructor(
        rootView: LinearLayout,
        ivCatIcon: ImageView,
        cvViewResult: CardView,
        tv1: TextView,
        tvCatName: TextView,
        tvUnlockCourses: TextView,
        tvUnlockDocsVids: TextView,
    ) {
        bindingType = 1
        this.rootView = rootView
        this.ivCatIcon = ivCatIcon
        this.cvViewResult = cvViewResult
        this.tv1 = tv1
        this.tvCatName = tvCatName
        this.tvUnlockCourses = tvUnlockCourses
        this.tvUnlockDocsVids = tvUnlockDocsVids
    }

    /**
     * Type 0. bindViewResult passes the same card as both cvViewResult and rootView, so the two
     * fields refer to one view.
     */
    constructor(
        cvViewResult: CardView,
        rootView: CardView,
        ivCatIcon: ImageView,
        tv1: TextView,
        tvCatName: TextView,
        tvUnlockCourses: TextView,
        tvUnlockDocsVids: TextView,
    ) {
        bindingType = 0
        this.cvViewResult = cvViewResult
        this.rootView = rootView
        this.ivCatIcon = ivCatIcon
        this.tv1 = tv1
        this.tvCatName = tvCatName
        this.tvUnlockCourses = tvUnlockCourses
        this.tvUnlockDocsVids = tvUnlockDocsVids
    }

    /**
     * Type 2, selected by its ConstraintLayout and RelativeLayout parameters. Here rootView is a
     * child layout, while getRoot returns cvViewResult.
     */
    constructor(
        cvViewResult: CardView,
        ivCatIcon: ImageView,
        rootView: ConstraintLayout,
        tvUnlockDocsVids: RelativeLayout,
        tv1: TextView,
        tvCatName: TextView,
        tvUnlockCourses: TextView,
    ) {
        bindingType = 2
        this.cvViewResult = cvViewResult
        this.ivCatIcon = ivCatIcon
        this.rootView = rootView
        this.tvUnlockDocsVids = tvUnlockDocsVids
        this.tv1 = tv1
        this.tvCatName = tvCatName
        this.tvUnlockCourses = tvUnlockCourses
    }

    /**
     * Only 1 uses rootView; 0 and every other value return cvViewResult.
     */
    override fun getRoot(): View = when (bindingType) {
        0 -> cvViewResult
        1 -> rootView as LinearLayout
        else -> cvViewResult
    }

    companion object {
        @JvmStatic
        fun bindViewResult(view: View): ViewResultCardBinding {
            val cvViewResult = view as CardView
            ViewBindings.findChildViewById<View>(view, ViewIds.cvViewResult) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvViewResult)}")
            val ivCatIcon = ViewBindings.findChildViewById<View>(view, ViewIds.ivCatIcon) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivCatIcon)}")
            // llBuyNow and tvAttemptAgain must exist but are not stored.
            ViewBindings.findChildViewById<View>(view, ViewIds.llBuyNow) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llBuyNow)}")
            val tv1 = ViewBindings.findChildViewById<View>(view, ViewIds.tv1) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv1)}")
            ViewBindings.findChildViewById<View>(view, ViewIds.tvAttemptAgain) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvAttemptAgain)}")
            val tvCatName = ViewBindings.findChildViewById<View>(view, ViewIds.tvCatName) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvCatName)}")
            val tvUnlockCourses = ViewBindings.findChildViewById<View>(view, ViewIds.tvUnlockCourses) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvUnlockCourses)}")
            val tvUnlockDocsVids = ViewBindings.findChildViewById<View>(view, ViewIds.tvUnlockDocsVids) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvUnlockDocsVids)}")

            // Two CardView arguments followed by an ImageView select the type-0 constructor.
            return ViewResultCardBinding(
                cvViewResult, cvViewResult, ivCatIcon, tv1, tvCatName,
                tvUnlockCourses, tvUnlockDocsVids
            )
        }

        @JvmStatic
        fun bindCoupon(view: View): ViewResultCardBinding {
            // glReward, tvCouponCode and tvValmerixCoupon only need to exist; they are not stored.
            ViewBindings.findChildViewById<View>(view, ViewIds.glReward) as Guideline?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.glReward)}")
            // Stored in the ivCatIcon field.
            val ivMoreCoupon = ViewBindings.findChildViewById<View>(view, ViewIds.ivMoreCoupon) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivMoreCoupon)}")
            // This ConstraintLayout becomes rootView, but getRoot for type 2 returns the card.
            val llToday = ViewBindings.findChildViewById<View>(view, ViewIds.llToday) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llToday)}")
            // Stored in tvUnlockDocsVids, which is why that field is typed View.
            val rlCouponCode = ViewBindings.findChildViewById<View>(view, ViewIds.rlCouponCode) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rlCouponCode)}")
            val tvBoxCouponCode = ViewBindings.findChildViewById<View>(view, ViewIds.tvBoxCouponCode) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvBoxCouponCode)}")
            val tvBoxEarn = ViewBindings.findChildViewById<View>(view, ViewIds.tvBoxEarn) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvBoxEarn)}")
            ViewBindings.findChildViewById<View>(view, ViewIds.tvCouponCode) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvCouponCode)}")
            ViewBindings.findChildViewById<View>(view, ViewIds.tvValmerixCoupon) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvValmerixCoupon)}")
            val tvLearnEarn = ViewBindings.findChildViewById<View>(view, ViewIds.tvLearnEarn) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvLearnEarn)}")

            // The cast comes after every lookup, so a missing child is reported before a wrong
            // root class.
            val cvViewResult = view as CardView
            // Goes through the type-2 constructor: tvBoxCouponCode becomes tv1, tvBoxEarn becomes
            // tvCatName, and tvLearnEarn becomes tvUnlockCourses.
            return ViewResultCardBinding(
                cvViewResult, ivMoreCoupon, llToday, rlCouponCode,
                tvBoxCouponCode, tvBoxEarn, tvLearnEarn
            )
        }
    }
}
