/*
 * Binds an empty view that was inflated elsewhere; bind throws at once when its one required child
 * is missing.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** A list's empty view (layout_empty): its message box. */
class LayoutEmptyBinding(private val rootView: FrameLayout, val llEmpty: LinearLayout) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LayoutEmptyBinding {
            // Null means there is no such child; a child of another class makes the cast throw
            // ClassCastException instead.
            val llEmpty = ViewBindings.findChildViewById<View>(view, ViewIds.llEmpty) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.llEmpty))
            // Any root other than a FrameLayout throws ClassCastException here.
            return LayoutEmptyBinding(view as FrameLayout, llEmpty)
        }
    }
}
