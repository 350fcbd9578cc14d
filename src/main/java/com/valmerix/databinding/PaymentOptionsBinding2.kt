/*
 * Holds a payment options screen's views in a ConstraintLayout-rooted binding, and reuses the same
 * fields for a latest achievements dialog. bind looks up children of an existing view and reaches
 * the variant 1 constructor through its LinearLayout arguments. inflateLatestAchievements inflates
 * the dialog and reaches the variant 0 constructor, whose parameters after the image are all
 * TextViews. Both constructors assign to the same fields, so what a field such as llPaypal holds
 * depends on which builder ran. getRoot returns rootView either way.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class PaymentOptionsBinding2 : ViewBinding {

    // Records which constructor built this binding
    @JvmField
    val variant: Int
    @JvmField
    val rootView: ConstraintLayout
    @JvmField
    val ivPaypal: ImageView
    /**
     * Typed View so it can hold a TextView in variant 0 or a LinearLayout in variant 1; llPaypal,
     * llStripe and viewSeparator share this arrangement.
     */
    @JvmField
    val llCardInternational: View
    @JvmField
    val llPaypal: View
    @JvmField
    val llStripe: View
    @JvmField
    val tvOtherOptions: TextView
    @JvmField
    val tvPaypal: TextView
    @JvmField
    val viewSeparator: View

    /**
     * Variant 0 differs from variant 1 in parameter order as well as types. tvOtherOptions and
     * tvPaypal come third and fourth, before the four TextViews that go into the ll and separator
     * fields.
     */
    constructor(
        rootView: ConstraintLayout,
        ivPaypal: ImageView,
        tvOtherOptions: TextView,
        tvPaypal: TextView,
        llCardInternational: TextView,
        llPaypal: TextView,
        llStripe: TextView,
        viewSeparator: TextView
    ) {
        variant = 0
        this.rootView = rootView
        this.ivPaypal = ivPaypal
        this.tvOtherOptions = tvOtherOptions
        this.tvPaypal = tvPaypal
        this.llCardInternational = llCardInternational
        this.llPaypal = llPaypal
        this.llStripe = llStripe
        this.viewSeparator = viewSeparator
    }

    /**
     * Variant 1 takes LinearLayouts for the three option rows and a plain View for the separator,
     * matching the classes bind finds.
     */
    constructor(
        rootView: ConstraintLayout,
        ivPaypal: ImageView,
        llCardInternational: LinearLayout,
        llPaypal: LinearLayout,
        llStripe: LinearLayout,
        tvOtherOptions: TextView,
        tvPaypal: TextView,
        viewSeparator: View
    ) {
        variant = 1
        this.rootView = rootView
        this.ivPaypal = ivPaypal
        this.llCardInternational = llCardInternational
        this.llPaypal = llPaypal
        this.llStripe = llStripe
        this.tvOtherOptions = tvOtherOptions
        this.tvPaypal = tvPaypal
        this.viewSeparator = viewSeparator
    }

    /**
     * Both branches give rootView, so the variant has no effect on the root returned.
     */
    override fun getRoot(): View = when (variant) {
        0 -> rootView
        else -> rootView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): PaymentOptionsBinding2 {
            // Every ID in this sequence must resolve beneath view in order, including
            // llInternationalOption, tvCardInternational, tvContentTitle and tvOtherInternational.
            // The first missing one ends bind with a NullPointerException naming it.
            val ivPaypal = ViewBindings.findChildViewById<View>(view, ViewIds.ivPaypal) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivPaypal)}")
            val llCardInternational = ViewBindings.findChildViewById<View>(view, ViewIds.llCardInternational) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llCardInternational)}")
            val llInternationalOption = ViewBindings.findChildViewById<View>(view, ViewIds.llInternationalOption) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llInternationalOption)}")
            val llPaypal = ViewBindings.findChildViewById<View>(view, ViewIds.llPaypal) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llPaypal)}")
            val llStripe = ViewBindings.findChildViewById<View>(view, ViewIds.llStripe) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llStripe)}")
            val tvCardInternational = ViewBindings.findChildViewById<View>(view, ViewIds.tvCardInternational) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvCardInternational)}")
            val tvContentTitle = ViewBindings.findChildViewById<View>(view, ViewIds.tvContentTitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvContentTitle)}")
            val tvOtherInternational = ViewBindings.findChildViewById<View>(view, ViewIds.tvOtherInternational) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvOtherInternational)}")
            val tvOtherOptions = ViewBindings.findChildViewById<View>(view, ViewIds.tvOtherOptions) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvOtherOptions)}")
            val tvPaypal = ViewBindings.findChildViewById<View>(view, ViewIds.tvPaypal) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvPaypal)}")
            val viewSeparator = ViewBindings.findChildViewById<View>(view, ViewIds.viewSeparator) as View?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.viewSeparator)}")

            // A LinearLayout in third position rules out the variant 0 constructor, so this call
            // builds variant 1. The root is cast to ConstraintLayout last, after every lookup has
            // passed.
            return PaymentOptionsBinding2(
                view as ConstraintLayout, ivPaypal, llCardInternational,
                llPaypal, llStripe, tvOtherOptions, tvPaypal, viewSeparator
            )
        }

        @JvmStatic
        fun inflateLatestAchievements(inflater: LayoutInflater): PaymentOptionsBinding2 {
            // Inflated with no parent, so the returned tree stays unattached until the caller adds
            // it somewhere.
            val view = inflater.inflate(LayoutIds.dialog_latest_achievements, null, false)

            val badgeIV = ViewBindings.findChildViewById<View>(view, ViewIds.badgeIV) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.badgeIV)}")

            // Barrier and Guideline are ConstraintLayout helper views. They are required like the
            // others, so a dialog layout lacking either makes this factory throw.
            val barrier = ViewBindings.findChildViewById<View>(view, ViewIds.barrier) as Barrier?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.barrier)}")

            val guideline = ViewBindings.findChildViewById<View>(view, ViewIds.guideline) as Guideline?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.guideline)}")

            val tvBadgesAttempted = ViewBindings.findChildViewById<View>(view, ViewIds.tvBadgesAttempted) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvBadgesAttempted)}")

            val tvBadgesCountCenter = ViewBindings.findChildViewById<View>(view, ViewIds.tvBadgesCountCenter) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvBadgesCountCenter)}")

            val tvBadgesCounts = ViewBindings.findChildViewById<View>(view, ViewIds.tvBadgesCounts) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvBadgesCounts)}")

            val tvCongratulation = ViewBindings.findChildViewById<View>(view, ViewIds.tvCongratulation) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvCongratulation)}")

            val tvGotIt = ViewBindings.findChildViewById<View>(view, ViewIds.tvGotIt) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvGotIt)}")

            val tvTest = ViewBindings.findChildViewById<View>(view, ViewIds.tvTest) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTest)}")

            // With a TextView in third position the variant 1 constructor cannot apply, so this
            // resolves to variant 0. badgeIV goes to ivPaypal, tvBadgesAttempted to
            // tvOtherOptions, tvBadgesCountCenter to tvPaypal, tvBadgesCounts to
            // llCardInternational, tvCongratulation to llPaypal, tvGotIt to llStripe and tvTest to
            // viewSeparator. Callers reach these dialog views through the payment field names.
            return PaymentOptionsBinding2(
                view as ConstraintLayout,
                badgeIV,
                tvBadgesAttempted,
                tvBadgesCountCenter,
                tvBadgesCounts,
                tvCongratulation,
                tvGotIt,
                tvTest
            )
        }

    }
}
