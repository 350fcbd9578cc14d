/*
 * Binds the special offer dialog through a private constructor that stores seven child views and a
 * variant number. inflate reads dialog_special_offer, which needs a LinearLayout root and seven
 * required children. It passes them to the CardView and TextView constructor, which tags the
 * binding as variant 1. A second public constructor fills the same slots from a toolbar container,
 * two nested bindings, a progress bar and three texts, and tags them as variant 0. The slots typed
 * Any or View take those values unchanged.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

// Several layouts share this class; layoutVariant tells which one the binding wraps.
class DialogSpecialOfferBinding private constructor(
    private val root: LinearLayout,
    val cvClaimOffer: FrameLayout,
    val tvClaimOfferText: TextView,
    val tvOfferDiscount: TextView,
    val tvOfferHeading: TextView,
    val tvTimer: Any,
    val tvUserName: View,
    val tvUpgradeInfinity: Any,
    private val layoutVariant: Int,
) : ViewBinding {
    /**
     * Both branches return the same LinearLayout, so the variant does not change what getRoot
     * returns.
     */
    override fun getRoot(): View = when (layoutVariant) {
        0 -> root
        else -> root
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogSpecialOfferBinding {
            val view = inflater.inflate(LayoutIds.dialog_special_offer, null, false)
            // The card is held in a FrameLayout field, which works because CardView extends
            // FrameLayout.
            val cvClaimOffer = ViewBindings.findChildViewById<View>(view, ViewIds.cvClaimOffer) as CardView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvClaimOffer)}")
            // The id names here and for tvUerName and tvUpgradeInfitnity below are spelled
            // differently from the properties they fill.
            val tvClaimOfferText = ViewBindings.findChildViewById<View>(view, ViewIds.tvClamOfferTxt) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvClamOfferTxt)}")
            val tvOfferDiscount = ViewBindings.findChildViewById<View>(view, ViewIds.tvOfferDiscount) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvOfferDiscount)}")
            val tvOfferHeading = ViewBindings.findChildViewById<View>(view, ViewIds.tvOfferHeading) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvOfferHeading)}")
            val tvTimer = ViewBindings.findChildViewById<View>(view, ViewIds.tvTimer) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTimer)}")
            val tvUserName = ViewBindings.findChildViewById<View>(view, ViewIds.tvUerName) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvUerName)}")
            val tvUpgradeInfinity = ViewBindings.findChildViewById<View>(view, ViewIds.tvUpgradeInfitnity) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvUpgradeInfitnity)}")
            // Eight arguments with these types match only the variant 1 constructor, since the
            // private one also needs the variant number.
            return DialogSpecialOfferBinding(view as LinearLayout, cvClaimOffer, tvClaimOfferText, tvOfferDiscount, tvOfferHeading, tvTimer, tvUserName, tvUpgradeInfinity)
        }
    }

    constructor(
        root: LinearLayout,
        cvClaimOffer: CardView,
        tvClaimOfferText: TextView,
        tvOfferDiscount: TextView,
        tvOfferHeading: TextView,
        tvTimer: TextView,
        tvUserName: TextView,
        tvUpgradeInfinity: TextView,
    ) : this(
        root,
        cvClaimOffer,
        tvClaimOfferText,
        tvOfferDiscount,
        tvOfferHeading,
        tvTimer,
        tvUserName,
        tvUpgradeInfinity,
        layoutVariant = 1,
    )

    /**
     * Maps by position, not by name: toolbar goes into cvClaimOffer, and cvSync, cvRefresh and
     * tvRefresh fill the three TextView slots. progressLayout goes into tvTimer, recyclerView into
     * tvUserName and emptyDataLayout into tvUpgradeInfinity.
     */
    constructor(
        root: LinearLayout,
        toolbar: FragmentContainerView,
        progressLayout: ToolbarBinding,
        recyclerView: ProgressBar,
        emptyDataLayout: PlaceholderRetryBinding,
        cvSync: TextView,
        cvRefresh: TextView,
        tvRefresh: TextView,
    ) : this(
        root,
        toolbar,
        cvSync,
        cvRefresh,
        tvRefresh,
        progressLayout,
        recyclerView,
        emptyDataLayout,
        layoutVariant = 0,
    )
}
