/*
 * Binds a loading placeholder and returns a binding only when both its container and its shimmer
 * are present.
 */
package com.valmerix.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** A loading placeholder: its container and the shimmer inside it. */
class PlaceholderBinding(
    private val rootView: View,
    @JvmField val placeholderContainer: View,
    @JvmField val shimmerFrameLayout: ShimmerFrameLayout
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): PlaceholderBinding {
            var id = ViewIds.placeholderContainer
            val container = ViewBindings.findChildViewById<View>(view, id)
            id = ViewIds.shimmerFrameLayout
            val shimmer = ViewBindings.findChildViewById<View>(view, id) as ShimmerFrameLayout?
            if (container == null || shimmer == null) {
                // When both views are missing, the container's id is reported. When only the
                // shimmer is missing, id still holds shimmerFrameLayout from the earlier
                // assignment, so that id is named.
                if (container == null) id = ViewIds.placeholderContainer
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            // After the check, both values are smart cast to non-null.
            return PlaceholderBinding(view, container, shimmer)
        }
    }
}
