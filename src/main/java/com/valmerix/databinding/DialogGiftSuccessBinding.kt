/*
 * Gives one binding type to a gift-success dialog whose layout comes in three shapes: a
 * RelativeLayout with a button and image views, a RelativeLayout built from cards, and a
 * NestedScrollView holding cards, LinearLayouts and a RecyclerView. Each public constructor
 * accepts one shape's view types and forwards to the private primary constructor with a fixed
 * variant number of 0, 1 or 2. getRoot uses that number to cast root back. Most fields are typed
 * as plain View so any shape fits, and only the two gifted-to fields stay TextView. inflate builds
 * the variant 0 shape.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

// Several layouts share this class; layoutVariant tells which one the binding wraps.
class DialogGiftSuccessBinding private constructor(
    private val root: ViewGroup,
    val btnContinue: View,
    val ivClose: View,
    val ivShare: View,
    val ivWhatsapp: View,
    val tvGiftedToEmail: TextView,
    val tvGiftedToPhone: TextView,
    val tvLoginWithEmail: View,
    val tvShareCode: View,
    val tvSubscriptionGiftedTo: View,
    val tvUseCode: View,
    val tvVisitApp: View,
    private val layoutVariant: Int,
) : ViewBinding {
    /**
     * The cast must match the constructor that set layoutVariant, and each public constructor
     * takes the matching root type. For example, an object from the NestedScrollView constructor
     * has layoutVariant 2, so the else branch applies.
     */
    override fun getRoot(): View = when (layoutVariant) {
        0 -> root as RelativeLayout
        1 -> root as RelativeLayout
        else -> root as NestedScrollView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogGiftSuccessBinding {
            // Inflated with no parent and attachToRoot false, so the caller decides where the view
            // is placed.
            val view = inflater.inflate(LayoutIds.dialog_gift_success, null, false)
            // Each cast names a variant 0 widget type, such as Button or ImageView. A layout that
            // puts cards on these ids fails here with ClassCastException.
            val btnContinue = ViewBindings.findChildViewById<View>(view, ViewIds.btnContinue) as Button? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.btnContinue)}")
            val ivClose = ViewBindings.findChildViewById<View>(view, ViewIds.ivClose) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivClose)}")
            val ivShare = ViewBindings.findChildViewById<View>(view, ViewIds.ivShare) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivShare)}")
            val ivWhatsapp = ViewBindings.findChildViewById<View>(view, ViewIds.ivWhatsapp) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivWhatsapp)}")
            val tvGiftedToEmail = ViewBindings.findChildViewById<View>(view, ViewIds.tvGiftedToEmail) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvGiftedToEmail)}")
            val tvGiftedToPhone = ViewBindings.findChildViewById<View>(view, ViewIds.tvGiftedToPhone) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvGiftedToPhone)}")
            val tvLoginWithEmail = ViewBindings.findChildViewById<View>(view, ViewIds.tvLoginWithEmail) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvLoginWithEmail)}")
            // The referral code area is required but only checked; no field keeps it.
            if (ViewBindings.findChildViewById<View>(view, ViewIds.tvReferralCodeArea) as TextView? == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvReferralCodeArea)}")
            val tvShareCode = ViewBindings.findChildViewById<View>(view, ViewIds.tvShareCode) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvShareCode)}")
            val tvSubscriptionGiftedTo = ViewBindings.findChildViewById<View>(view, ViewIds.tvSubscriptionGiftedTo) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvSubscriptionGiftedTo)}")
            val tvUseCode = ViewBindings.findChildViewById<View>(view, ViewIds.tvUseCode) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvUseCode)}")
            val tvVisitApp = ViewBindings.findChildViewById<View>(view, ViewIds.tvVisitApp) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvVisitApp)}")
            // With these argument types, overload resolution picks the RelativeLayout and Button
            // constructor, which tags the binding as variant 0.
            return DialogGiftSuccessBinding(view as RelativeLayout, btnContinue, ivClose, ivShare, ivWhatsapp, tvGiftedToEmail, tvGiftedToPhone, tvLoginWithEmail, tvShareCode, tvSubscriptionGiftedTo, tvUseCode, tvVisitApp)
        }
    }

    /**
     * Variant 0 parameters follow the primary constructor's order, so they map straight across.
     */
    constructor(
        root: RelativeLayout,
        btnContinue: Button,
        ivClose: ImageView,
        ivShare: ImageView,
        ivWhatsapp: ImageView,
        tvGiftedToEmail: TextView,
        tvGiftedToPhone: TextView,
        tvLoginWithEmail: TextView,
        tvShareCode: TextView,
        tvSubscriptionGiftedTo: TextView,
        tvUseCode: TextView,
        tvVisitApp: TextView,
    ) : this(
        root as ViewGroup,
        btnContinue,
        ivClose,
        ivShare,
        ivWhatsapp,
        tvGiftedToEmail,
        tvGiftedToPhone,
        tvLoginWithEmail,
        tvShareCode,
        tvSubscriptionGiftedTo,
        tvUseCode,
        tvVisitApp,
        layoutVariant = 0,
    )

    /**
     * Variant 1 takes cards for the button and icons and a LinearLayout for tvVisitApp. tvUseCode
     * and tvVisitApp come before the TextViews here, so positional callers must follow this order,
     * not the field order.
     */
    constructor(
        root: RelativeLayout,
        btnContinue: CardView,
        ivClose: CardView,
        ivShare: CardView,
        ivWhatsapp: CardView,
        tvUseCode: CardView,
        tvVisitApp: LinearLayout,
        tvGiftedToEmail: TextView,
        tvGiftedToPhone: TextView,
        tvLoginWithEmail: TextView,
        tvShareCode: TextView,
        tvSubscriptionGiftedTo: TextView,
    ) : this(
        root as ViewGroup,
        btnContinue,
        ivClose,
        ivShare,
        ivWhatsapp,
        tvGiftedToEmail,
        tvGiftedToPhone,
        tvLoginWithEmail,
        tvShareCode,
        tvSubscriptionGiftedTo,
        tvUseCode,
        tvVisitApp,
        layoutVariant = 1,
    )

    /**
     * Variant 2 lists ivShare and ivWhatsapp ahead of ivClose. It stores LinearLayouts in
     * tvLoginWithEmail and tvShareCode and a RecyclerView in tvSubscriptionGiftedTo, all reachable
     * only as View.
     */
    constructor(
        root: NestedScrollView,
        btnContinue: CardView,
        ivShare: CardView,
        ivWhatsapp: CardView,
        ivClose: ImageView,
        tvLoginWithEmail: LinearLayout,
        tvShareCode: LinearLayout,
        tvSubscriptionGiftedTo: RecyclerView,
        tvGiftedToEmail: TextView,
        tvGiftedToPhone: TextView,
        tvUseCode: CardView,
        tvVisitApp: CardView,
    ) : this(
        root as ViewGroup,
        btnContinue,
        ivClose,
        ivShare,
        ivWhatsapp,
        tvGiftedToEmail,
        tvGiftedToPhone,
        tvLoginWithEmail,
        tvShareCode,
        tvSubscriptionGiftedTo,
        tvUseCode,
        tvVisitApp,
        layoutVariant = 2,
    )
}
