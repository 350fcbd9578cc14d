/*
 * Binds a notification-permission layout whose root is a ConstraintLayout. inflate loads the
 * layout with no parent, looks up five required children in order, and throws a
 * NullPointerException naming the first ID it cannot find. It then casts the root and passes it,
 * with four of those children, to the constructor. parentReadySetGO is checked for presence but
 * not stored.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings

class NotificationPermissionNewBinding(
    val rootView: ConstraintLayout,
    val allowDgTv: TextView,
    val cancelDgTv: TextView,
    val ivImage: ImageView,
    val readySetStdyDesc: MaterialTextView,
    val readySetStudyTv: TextView,
) : ViewBinding {
    /**
     * Returns the narrower ConstraintLayout type, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NotificationPermissionNewBinding {
            // Inflated without a parent; the caller must attach the returned root.
            val view = inflater.inflate(LayoutIds.notification_permission_new, null, false)

            val allowDgTv = ViewBindings.findChildViewById<View>(view, ViewIds.allowDgTv) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.allowDgTv)}")
            val cancelDgTv = ViewBindings.findChildViewById<View>(view, ViewIds.cancelDgTv) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cancelDgTv)}")
            val ivImage = ViewBindings.findChildViewById<View>(view, ViewIds.ivImage) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivImage)}")
            // parentReadySetGO must exist as a ConstraintLayout, but it is not kept.
            ViewBindings.findChildViewById<View>(view, ViewIds.parentReadySetGO) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.parentReadySetGO)}")
            // Cast to MaterialTextView, so a plain TextView under this ID throws
            // ClassCastException.
            val readySetStdyDesc = ViewBindings.findChildViewById<View>(view, ViewIds.readySetStdyDesc) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.readySetStdyDesc)}")
            val readySetStudyTv = ViewBindings.findChildViewById<View>(view, ViewIds.readySetStudyTv) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.readySetStudyTv)}")

            // Cast after the lookups, so a missing child is reported before a wrong root class.
            val rootView = view as ConstraintLayout
            // Argument order must match the constructor; allowDgTv and cancelDgTv share a type, so
            // swapping them would still compile.
            return NotificationPermissionNewBinding(
                rootView, allowDgTv, cancelDgTv, ivImage, readySetStdyDesc, readySetStudyTv
            )
        }
    }
}
