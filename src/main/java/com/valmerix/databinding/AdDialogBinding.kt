/*
 * Wraps a layout root and four of its child views as a ViewBinding, built by the companion bind
 * from an already inflated view. Lookups run one after another in a fixed order, and each is
 * reached only if every earlier one succeeded, so a failure names exactly the first absent id.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Only the root and four views are kept, but bind still needs every id it checks. Shared by
 * several layouts: variant 0 (bind) is the ad dialog; variant 2 is the contact-us row, whose four
 * slots hold its call, Instagram, Telegram and YouTube icons.
 */
class AdDialogBinding(
    private val rootView: ViewGroup,
      val ivHideDialog: ImageView,
      val ivImage: ImageView,
      val tvAdMainText: View,
      val tvTimer: View,
      val variant: Int = 0
) : ViewBinding {
    override fun getRoot(): View {
        return rootView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): AdDialogBinding {
            // Holds the id of the lookup in progress. When a lookup fails, the nested ifs fall
            // through to the throw with this still set, so the error names that id; for example,
            // if ivImage is found but linearLayout is not, the message names the linearLayout id.
            var id: Int
            id = ViewIds.ivHideDialog2
            // A view with this id but of another class makes the nullable cast throw
            // ClassCastException rather than fall through to the missing-view error.
            val ivHideDialog = ViewBindings.findChildViewById<View>(view, id) as ImageView?
            if (ivHideDialog != null) {
                id = ViewIds.ivImage
                val ivImage = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                if (ivImage != null) {
                    id = ViewIds.linearLayout
                    val linearLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                    if (linearLayout != null) {
                        id = ViewIds.llInfinity2
                        val llInfinity = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout?
                        if (llInfinity != null) {
                            id = ViewIds.tvAdMainText2
                            val tvAdMainText = ViewBindings.findChildViewById<View>(view, id) as TextView?
                            if (tvAdMainText != null) {
                                id = ViewIds.tvAdSubText2
                                val tvAdSubText = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                if (tvAdSubText != null) {
                                    id = ViewIds.tvJoinNow
                                    val tvJoinNow = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                    if (tvJoinNow != null) {
                                        id = ViewIds.tvTimer2
                                        val tvTimer = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                        if (tvTimer != null) {
                                            // The root is cast to RelativeLayout, so a root of
                                            // another type throws ClassCastException here; variant
                                            // is left at its default of 0.
                                            return AdDialogBinding(
                                                view as RelativeLayout, ivHideDialog, ivImage,
                                                tvAdMainText, tvTimer
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName throws Resources.NotFoundException if the id has no resource entry,
            // and that exception then replaces the NullPointerException below.
            val missingId: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
