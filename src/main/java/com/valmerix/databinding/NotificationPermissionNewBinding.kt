package com.valmerix.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.google.android.material.textview.MaterialTextView
import kotlin.jvm.internal.l

/**
 * Binding for the notification permission layout. It holds the root and the five child views that
 * callers use.
 */
class NotificationPermissionNewBinding(
    val rootView: ConstraintLayout,
    val allowDgTv: TextView,
    val cancelDgTv: TextView,
    val ivImage: ImageView,
    val readySetStdyDesc: MaterialTextView,
    val readySetStudyTv: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NotificationPermissionNewBinding {
            // With a null parent and attachToRoot false, the view comes back unattached, and the
            // root's layout_ attributes are not turned into layout params.
            val view = inflater.inflate(LayoutIds.notification_permission_new, null, false)

            val allowDgTv = l.e(ViewIds.allowDgTv, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.allowDgTv)}")
            val cancelDgTv = l.e(ViewIds.cancelDgTv, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cancelDgTv)}")
            val ivImage = l.e(ViewIds.ivImage, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivImage)}")
            // parentReadySetGO must exist but is not stored. If the layout drops it, inflate
            // throws.
            l.e(ViewIds.parentReadySetGO, view) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.parentReadySetGO)}")
            val readySetStdyDesc = l.e(ViewIds.readySetStdyDesc, view) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.readySetStdyDesc)}")
            val readySetStudyTv = l.e(ViewIds.readySetStudyTv, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.readySetStudyTv)}")

            // This cast throws ClassCastException if the layout's root stops being a
            // ConstraintLayout.
            val rootView = view as ConstraintLayout
            return NotificationPermissionNewBinding(
                rootView, allowDgTv, cancelDgTv, ivImage, readySetStdyDesc, readySetStudyTv
            )
        }
    }
}
