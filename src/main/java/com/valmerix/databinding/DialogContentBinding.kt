/*
 * Wraps three different dialog layouts in one binding class that exposes four shared view fields
 * plus the root. The primary constructor takes bindingType from its caller, while the secondary
 * constructor always sets type 2 for a LinearLayout-based layout. inflateSliderDialog produces
 * type 2, inflateLockedContent type 1, and bind type 0. Each of them looks up its required
 * children, throws a NullPointerException naming the first missing ID, and then maps the views it
 * found onto the shared fields, so a field's name does not describe what it holds for every type.
 * getRoot casts rootView according to bindingType.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class DialogContentBinding : ViewBinding {
    // Which layout this binding was created for; selects the root view's type.
    val bindingType: Int
    val rootView: ViewGroup
    /**
     * Holds a LinearLayout for type 2, an ImageView for type 1, and the root view itself for type
     * 0, which is why it is typed View.
     */
    val ivlock: View
    val tvClaimOffer: TextView
    val tvWaterMark: TextView
    /**
     * Typed View because the type-2 constructor stores a LinearLayout here, while the other paths
     * store TextViews.
     */
    val tvWaterMarkTitle: View

    /**
     * The caller chooses bindingType, and nothing checks it against the class of rootView, so a
     * mismatch only shows up as a ClassCastException in getRoot.
     */
    constructor(
        bindingType: Int,
        ivlock: View,
        rootView: ViewGroup,
        tvClaimOffer: TextView,
        tvWaterMark: TextView,
        tvWaterMarkTitle: TextView,
    ) {
        this.bindingType = bindingType
        this.rootView = rootView
        this.ivlock = ivlock
        this.tvClaimOffer = tvClaimOffer
        this.tvWaterMark = tvWaterMark
        this.tvWaterMarkTitle = tvWaterMarkTitle
    }

    /**
     * Fixes type 2. Kotlin picks this overload because the first three arguments are
     * LinearLayouts; its parameter order also differs from the primary constructor.
     */
    constructor(
        rootView: LinearLayout,
        ivlock: LinearLayout,
        tvWaterMarkTitle: LinearLayout,
        tvClaimOffer: TextView,
        tvWaterMark: TextView,
    ) {
        bindingType = 2
        this.rootView = rootView
        this.ivlock = ivlock
        this.tvWaterMarkTitle = tvWaterMarkTitle
        this.tvClaimOffer = tvClaimOffer
        this.tvWaterMark = tvWaterMark
    }

    /**
     * 1 selects RelativeLayout, while 0 and every other value select LinearLayout.
     */
    override fun getRoot(): View = when (bindingType) {
        0 -> rootView as LinearLayout
        1 -> rootView as RelativeLayout
        else -> rootView as LinearLayout
    }

    companion object {
        @JvmStatic
        fun inflateSliderDialog(inflater: LayoutInflater): DialogContentBinding {
            // Inflated without a parent; the caller must attach the returned root itself.
            val view = inflater.inflate(LayoutIds.dialog_slider_back, null, false)

            val cvDialogGoogleButton = ViewBindings.findChildViewById<View>(view, ViewIds.cvDialogGoogleButton) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvDialogGoogleButton)}")
            val cvDialogOTp = ViewBindings.findChildViewById<View>(view, ViewIds.cvDialogOTp) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvDialogOTp)}")
            val tvDialogGoogleButton = ViewBindings.findChildViewById<View>(view, ViewIds.tvDialogGoogleButton) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvDialogGoogleButton)}")
            // tvDialogTitle and tvLoginWithOTP1 are required to exist but are not kept.
            ViewBindings.findChildViewById<View>(view, ViewIds.tvDialogTitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvDialogTitle)}")
            val tvExit = ViewBindings.findChildViewById<View>(view, ViewIds.tvExit) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvExit)}")
            ViewBindings.findChildViewById<View>(view, ViewIds.tvLoginWithOTP1) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvLoginWithOTP1)}")

            val rootView = view as LinearLayout
            // Goes through the type-2 constructor: cvDialogGoogleButton becomes ivlock,
            // cvDialogOTp becomes tvWaterMarkTitle, tvDialogGoogleButton becomes tvClaimOffer, and
            // tvExit becomes tvWaterMark.
            return DialogContentBinding(
                rootView, cvDialogGoogleButton, cvDialogOTp, tvDialogGoogleButton, tvExit
            )
        }

        @JvmStatic
        fun inflateLockedContent(inflater: LayoutInflater): DialogContentBinding {
            val view = inflater.inflate(LayoutIds.dialog_locked_content, null, false)

            // The ImageView is stored in the View-typed ivlock field without conversion.
            val ivlock = ViewBindings.findChildViewById<View>(view, ViewIds.ivlock) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivlock)}")
            val tvContent = ViewBindings.findChildViewById<View>(view, ViewIds.tvContent) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvContent)}")
            val tvContentDescription = ViewBindings.findChildViewById<View>(view, ViewIds.tvContentDescription) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvContentDescription)}")
            val tvGotIt = ViewBindings.findChildViewById<View>(view, ViewIds.tvGotIt) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvGotIt)}")

            // Cast after the child lookups, so a missing child is reported before a wrong root
            // class.
            val rootView = view as RelativeLayout
            // Primary constructor with type 1: tvContent lands in tvClaimOffer,
            // tvContentDescription in tvWaterMark, and tvGotIt in tvWaterMarkTitle.
            return DialogContentBinding(
                1, ivlock, rootView, tvContent, tvContentDescription, tvGotIt
            )
        }

        @JvmStatic
        fun bind(view: View): DialogContentBinding {
            val rootView = view as LinearLayout
            val tvClaimOffer = ViewBindings.findChildViewById<View>(view, ViewIds.tvClaimOffer) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvClaimOffer)}")
            val tvWaterMark = ViewBindings.findChildViewById<View>(view, ViewIds.tvWaterMark) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvWaterMark)}")
            val tvWaterMarkTitle = ViewBindings.findChildViewById<View>(view, ViewIds.tvWaterMarkTitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvWaterMarkTitle)}")

            // The root is passed as both ivlock and rootView, so for type 0 ivlock refers to the
            // whole layout.
            return DialogContentBinding(
                0, rootView, rootView, tvClaimOffer, tvWaterMark, tvWaterMarkTitle
            )
        }
    }
}
