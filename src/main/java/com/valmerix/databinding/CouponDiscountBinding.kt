/*
 * Holds typed references to the views of one of two inflated layouts, and which constructor built
 * the object decides which layout that is. inflate reads dialog_referral_info and fills the fields
 * through the first constructor, while bind looks up views under an existing view and fills them
 * through the second. Each factory checks its ids one at a time and throws a NullPointerException
 * naming the first id it cannot find. Both layouts share the same fields, so what a field holds
 * depends on variant, and getRoot picks the root by that value.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Binding shared by two layouts. With [variant] 0 it holds dialog_referral_info and the root is
 * [couponDiscountLayout]; with [variant] 1 it holds the coupon discount layout and the root is [rootView].
 */
class CouponDiscountBinding : ViewBinding {
    /**
     * Only the constructors set this: the first sets 0 and the second sets 1. getRoot and any
     * caller reading a field must check it, because the same field holds a different view in each
     * case.
     */
    val variant: Int
    /**
     * In variant 0 this holds the ivHideReferral image, not the layout root; in variant 1 it holds
     * the LinearLayout root.
     */
    val rootView: View
    val couponDiscountLayout: RelativeLayout
    /**
     * Typed View so that variant 0 can store ImageViews here. In that case valmerixMoneyLayout,
     * packageLayout, removeCouponText and totalPriceText hold ivImage1, ivImage2, ivImage3 and
     * ivReferEarn.
     */
    val valmerixMoneyLayout: View
    val packageLayout: View
    /**
     * In variant 0 the five TextView fields from couponOffText down to packagePriceTitleText hold
     * tvAlertTitle, tvValmeRixShare, tvText2, tvText3 and tvWhatsAppShare, in declaration order.
     */
    val couponOffText: TextView
    val valmerixMoneyOffText: TextView
    val packagePriceText: TextView
    val packagePriceBaseText: TextView
    val packagePriceTitleText: TextView
    val removeCouponText: View
    val totalPriceText: View

    /**
     * inflate calls this constructor. The parameters are the referral dialog's views in lookup
     * order, except tvText1, which inflate only checks for.
     */
    constructor(
        root: RelativeLayout,
        hideReferralImage: ImageView,
        image1: ImageView,
        image2: ImageView,
        image3: ImageView,
        referEarnImage: ImageView,
        alertTitleText: TextView,
        valmeRixShareText: TextView,
        text2: TextView,
        text3: TextView,
        whatsAppShareText: TextView
    ) {
        variant = 0
        // The layout root goes into couponDiscountLayout, which is why getRoot returns that field
        // for variant 0.
        couponDiscountLayout = root
        rootView = hideReferralImage
        valmerixMoneyLayout = image1
        packageLayout = image2
        removeCouponText = image3
        totalPriceText = referEarnImage
        couponOffText = alertTitleText
        valmerixMoneyOffText = valmeRixShareText
        packagePriceText = text2
        packagePriceBaseText = text3
        packagePriceTitleText = whatsAppShareText
    }

    /**
     * bind calls this constructor; each parameter goes into the field of the same name.
     */
    constructor(
        rootView: LinearLayout,
        couponDiscountLayout: RelativeLayout,
        valmerixMoneyLayout: RelativeLayout,
        packageLayout: RelativeLayout,
        couponOffText: TextView,
        valmerixMoneyOffText: TextView,
        packagePriceText: TextView,
        packagePriceBaseText: TextView,
        packagePriceTitleText: TextView,
        removeCouponText: TextView,
        totalPriceText: TextView
    ) {
        variant = 1
        this.rootView = rootView
        this.couponDiscountLayout = couponDiscountLayout
        this.valmerixMoneyLayout = valmerixMoneyLayout
        this.packageLayout = packageLayout
        this.couponOffText = couponOffText
        this.valmerixMoneyOffText = valmerixMoneyOffText
        this.packagePriceText = packagePriceText
        this.packagePriceBaseText = packagePriceBaseText
        this.packagePriceTitleText = packagePriceTitleText
        this.removeCouponText = removeCouponText
        this.totalPriceText = totalPriceText
    }

    /**
     * For variant 1 the cast to LinearLayout holds because that constructor only accepts a
     * LinearLayout. Variant 0 needs no cast because couponDiscountLayout is already a
     * RelativeLayout.
     */
    override fun getRoot(): View {
        return when (variant) {
            0 -> couponDiscountLayout
            else -> rootView as LinearLayout
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CouponDiscountBinding {
            // Inflated with no parent and not attached, so the caller decides where the root goes.
            val rootView =
                inflater.inflate(LayoutIds.dialog_referral_info, null, false)
            // id of the view being looked up, reported if it is missing
            var id = ViewIds.ivHideReferral
            // Each lookup stores its id first and leaves the block with return@run on null, so
            // after the block id names the missing view. Reaching the constructor call returns
            // straight out of inflate. If a view exists under the id but has another class, the
            // as-cast throws ClassCastException instead.
            run {
                val ivHideReferral = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@run
                id = ViewIds.ivImage1
                val ivImage1 = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@run
                id = ViewIds.ivImage2
                val ivImage2 = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@run
                id = ViewIds.ivImage3
                val ivImage3 = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@run
                id = ViewIds.ivReferEarn
                val ivReferEarn = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@run
                // Casts the root in place and smart-casts rootView to RelativeLayout for the
                // constructor call below. A root of any other class throws ClassCastException
                // here, after the five images were already found.
                rootView as RelativeLayout
                id = ViewIds.tvAlertTitle
                val tvAlertTitle = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvValmeRixShare
                val tvValmeRixShare = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvText1
                // tvText1 must exist, but the binding does not keep it.
                if ((ViewBindings.findChildViewById<View>(rootView, id) as TextView?) == null) return@run
                id = ViewIds.tvText2
                val tvText2 = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvText3
                val tvText3 = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvWhatsAppShare
                val tvWhatsAppShare = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                return CouponDiscountBinding(
                    rootView,
                    ivHideReferral,
                    ivImage1,
                    ivImage2,
                    ivImage3,
                    ivReferEarn,
                    tvAlertTitle,
                    tvValmeRixShare,
                    tvText2,
                    tvText3,
                    tvWhatsAppShare
                )
            }
            // Reached only when a lookup returned null. For example, if ivImage2 is absent, id
            // still holds ViewIds.ivImage2 and the message names that resource.
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        @JvmStatic
        fun bind(rootView: View): CouponDiscountBinding {
            // id of the view being looked up, reported if it is missing
            var id = ViewIds.rlCouonDiscount
            // The lookups follow the constructor's parameter order. rlOfferDiscount,
            // tvCouponApplied and tvOfferDiscount are checked for presence but not kept.
            run {
                val couponDiscountLayout = ViewBindings.findChildViewById<View>(rootView, id) as RelativeLayout? ?: return@run
                id = ViewIds.rlValmerixMny
                val valmerixMoneyLayout = ViewBindings.findChildViewById<View>(rootView, id) as RelativeLayout? ?: return@run
                id = ViewIds.rlOfferDiscount
                if ((ViewBindings.findChildViewById<View>(rootView, id) as RelativeLayout?) == null) return@run
                id = ViewIds.rlPackagePr
                val packageLayout = ViewBindings.findChildViewById<View>(rootView, id) as RelativeLayout? ?: return@run
                id = ViewIds.tvCouponApplied
                if ((ViewBindings.findChildViewById<View>(rootView, id) as TextView?) == null) return@run
                id = ViewIds.tvCouponOff
                val couponOffText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvEmonyOff
                val valmerixMoneyOffText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvOfferDiscount
                if ((ViewBindings.findChildViewById<View>(rootView, id) as TextView?) == null) return@run
                id = ViewIds.tvPackagePrice
                val packagePriceText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvPackagePriceBase
                val packagePriceBaseText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvPackagePriceTitle
                val packagePriceTitleText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvRemoveCoupon
                val removeCouponText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvTotalPrice
                val totalPriceText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                // The root is cast to LinearLayout only after every child was found, so a missing
                // child is reported before a wrong root class.
                return CouponDiscountBinding(
                    rootView as LinearLayout,
                    couponDiscountLayout,
                    valmerixMoneyLayout,
                    packageLayout,
                    couponOffText,
                    valmerixMoneyOffText,
                    packagePriceText,
                    packagePriceBaseText,
                    packagePriceTitleText,
                    removeCouponText,
                    totalPriceText
                )
            }
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
