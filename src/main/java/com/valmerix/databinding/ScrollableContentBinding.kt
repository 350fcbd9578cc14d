/*
 * Checks a MotionLayout screen that includes three sub-layouts, and keeps only the root. bind
 * finds each included block by ID, hands it to the matching binding's bind method and drops the
 * result. It then returns a binding that exposes nothing but the MotionLayout.
 */
package com.valmerix.databinding

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class ScrollableContentBinding(
    @JvmField val rootView: MotionLayout
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ScrollableContentBinding {
            val contentScrollable = ViewBindings.findChildViewById<View>(view, ViewIds.contentScrollable)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.contentScrollable))
            PdfViewBinding.bind(contentScrollable)
            
            val header = ViewBindings.findChildViewById<View>(view, ViewIds.header)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.header))
            // ToolbarMotionBinding.bind casts the view it receives to MotionLayout, so the header
            // include must itself be a MotionLayout.
            ToolbarMotionBinding.bind(header)
            
            // The root cast comes after the content and header checks but before the otherOption
            // lookup. A wrong root type therefore surfaces only when the first two includes are
            // present.
            val motionLayout = view as MotionLayout
            val otherOption = ViewBindings.findChildViewById<View>(view, ViewIds.otherOption)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.otherOption))
            VideoPageBinding.bind(otherOption)
            
            return ScrollableContentBinding(motionLayout)
        }
    }
}
