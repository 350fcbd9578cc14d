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
import kotlin.jvm.internal.l

/**
 * rootView is always a ConstraintLayout. variant only records which constructor filled the fields,
 * and that decides the real types behind the View-typed fields.
 */
class PaymentOptionsBinding2 : ViewBinding {

    // Records which constructor built this binding
    @JvmField
    val variant: Int
    @JvmField
    val rootView: ConstraintLayout
    @JvmField
    val ivPaypal: ImageView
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
     * Variant 0 takes an ImageView plus seven TextViews. The ll* and viewSeparator fields then
     * hold TextViews, so casting them to LinearLayout is valid only for variant 1.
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
     * Variant 1, chosen by bind(): the ll* fields hold LinearLayouts and viewSeparator holds any
     * View.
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
     * Both branches return the same ConstraintLayout, so the root does not depend on variant.
     */
    override fun getRoot(): View = when (variant) {
        0 -> rootView
        else -> rootView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): PaymentOptionsBinding2 {
            // Each lookup throws NullPointerException with the resource name when the view is
            // absent. A view of another type throws ClassCastException from the cast.
            val ivPaypal = l.e(ViewIds.ivPaypal, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivPaypal)}")
            val llCardInternational = l.e(ViewIds.llCardInternational, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llCardInternational)}")
            val llInternationalOption = l.e(ViewIds.llInternationalOption, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llInternationalOption)}")
            val llPaypal = l.e(ViewIds.llPaypal, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llPaypal)}")
            val llStripe = l.e(ViewIds.llStripe, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llStripe)}")
            val tvCardInternational = l.e(ViewIds.tvCardInternational, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvCardInternational)}")
            val tvContentTitle = l.e(ViewIds.tvContentTitle, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvContentTitle)}")
            val tvOtherInternational = l.e(ViewIds.tvOtherInternational, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvOtherInternational)}")
            val tvOtherOptions = l.e(ViewIds.tvOtherOptions, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvOtherOptions)}")
            val tvPaypal = l.e(ViewIds.tvPaypal, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvPaypal)}")
            val viewSeparator = l.e(ViewIds.viewSeparator, view) as View?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.viewSeparator)}")

            // Kotlin picks the constructor from the argument types. Three LinearLayouts and a
            // plain View select the variant-1 constructor; passing TextViews in those slots would
            // select variant 0 instead.
            return PaymentOptionsBinding2(
                view as ConstraintLayout, ivPaypal, llCardInternational,
                llPaypal, llStripe, tvOtherOptions, tvPaypal, viewSeparator
            )
        }

        @JvmStatic
        fun inflateLatestAchievements(inflater: LayoutInflater): PaymentOptionsBinding2 {
            // Inflated with a null parent and without attaching, so the caller has to attach
            // getRoot() before the root's XML layout params take effect.
            val view = inflater.inflate(LayoutIds.dialog_latest_achievements, null, false)

            val badgeIV = l.e(ViewIds.badgeIV, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.badgeIV)}")

            // The Barrier and Guideline lookups throw like the others, so the layout must keep
            // both IDs even though neither is passed on.
            val barrier = l.e(ViewIds.barrier, view) as Barrier?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.barrier)}")

            val guideline = l.e(ViewIds.guideline, view) as Guideline?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.guideline)}")

            val tvBadgesAttempted = l.e(ViewIds.tvBadgesAttempted, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvBadgesAttempted)}")

            val tvBadgesCountCenter = l.e(ViewIds.tvBadgesCountCenter, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvBadgesCountCenter)}")

            val tvBadgesCounts = l.e(ViewIds.tvBadgesCounts, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvBadgesCounts)}")

            val tvCongratulation = l.e(ViewIds.tvCongratulation, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvCongratulation)}")

            val tvGotIt = l.e(ViewIds.tvGotIt, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvGotIt)}")

            val tvTest = l.e(ViewIds.tvTest, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTest)}")

            // An ImageView followed by all TextViews selects the variant-0 constructor, which
            // fills fields by position: badgeIV→ivPaypal, tvBadgesAttempted→tvOtherOptions,
            // tvBadgesCountCenter→tvPaypal, tvBadgesCounts→llCardInternational,
            // tvCongratulation→llPaypal, tvGotIt→llStripe, tvTest→viewSeparator.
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
