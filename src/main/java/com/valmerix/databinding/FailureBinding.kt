/*
 * Binds a failure-screen layout by finding its child views by id. `bind` checks the required
 * children in a fixed order and throws with the resource name of the first one missing. When every
 * child is present, it returns a binding that holds the root view, root type 3 and the placeholder
 * image. `getRoot` then picks a cast from that type, so a bound instance returns its root as a
 * NestedScrollView.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

/**
 * Only the placeholder child is kept as a field; the other required children are checked in `bind`
 * but not stored.
 */
class FailureBinding(
    @JvmField val rootType: Int,
    @JvmField val rootView: ViewGroup,
    @JvmField val placeholder: View
) : ViewBinding {
    /**
     * Types 0 and 2 both cast to LinearLayout, and any value outside 0–2 falls to
     * NestedScrollView; a root of another class throws ClassCastException.
     */
    override fun getRoot(): View = when (rootType) {
        0 -> rootView as android.widget.LinearLayout
        1 -> rootView as androidx.constraintlayout.widget.ConstraintLayout
        2 -> rootView as android.widget.LinearLayout
        else -> rootView as androidx.core.widget.NestedScrollView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): FailureBinding {
            // Each required child is checked in turn; the id of the first missing one is reported.
            var id = ViewIds.btnRetry
            if (ViewBindings.findChildViewById<View>(view, id) as Button? != null) {
                id = ViewIds.ivFailureImage
                if (ViewBindings.findChildViewById<View>(view, id) as RoundedImageView? != null) {
                    id = ViewIds.ivPlaceholder
                    val placeholder = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                    if (placeholder != null) {
                        // The cast runs before the last six checks, so a root that is not a
                        // NestedScrollView throws ClassCastException even when a later child is
                        // missing.
                        val root = view as NestedScrollView
                        id = ViewIds.llPackageView
                        if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? != null) {
                            id = ViewIds.tvCall2
                            if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                                id = ViewIds.tvFailureAmount
                                if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                                    id = ViewIds.tvFailureStatement
                                    if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                                        id = ViewIds.tvFailureTitle
                                        if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                                            id = ViewIds.tvFailureTxnId
                                            if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                                                id = ViewIds.tvWhatsApp2
                                                if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                                                    // Type 3 reaches the else branch of `getRoot`.
                                                    return FailureBinding(3, root, placeholder)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // `id` holds the last id assigned before a check failed; for example, a missing
            // tvCall2 reports that name.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
