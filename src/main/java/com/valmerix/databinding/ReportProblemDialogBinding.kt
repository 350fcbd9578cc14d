/*
 * Inflates the report-problem dialog layout and wraps it. inflate() builds the view tree with no
 * parent, checks that five child IDs are present with the expected classes, and returns a binding
 * that exposes the RelativeLayout root, one image and two text views. The checks throw
 * NullPointerException naming the first missing ID, or ClassCastException for a wrong class.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class ReportProblemDialogBinding(
    val rootView: RelativeLayout,
    val ivImage: ImageView,
    val tvApp: TextView,
    val tvVideoDocument: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): ReportProblemDialogBinding {
            // With a null parent and attachToRoot false, the root's layout parameters are not
            // resolved against any container, and the tree is attached nowhere; the caller must
            // set it as dialog content or add it to a parent.
            val root = layoutInflater.inflate(LayoutIds.dialog_report_problem, null, false)
            val ivImage = ViewBindings.findChildViewById<View>(root, ViewIds.ivImage) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.ivImage)}"
                )
            // Required by the layout but not exposed
            val llType = ViewBindings.findChildViewById<View>(root, ViewIds.llType) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.llType)}"
                )
            val tvApp = ViewBindings.findChildViewById<View>(root, ViewIds.tvApp) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvApp)}"
                )
            // Required by the layout but not exposed
            val tvType = ViewBindings.findChildViewById<View>(root, ViewIds.tvType) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvType)}"
                )
            val tvVideoDocument = ViewBindings.findChildViewById<View>(root, ViewIds.tvVideoDocument) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvVideoDocument)}"
                )

            // The cast of root to RelativeLayout runs last, after all five child checks have
            // passed.
            return ReportProblemDialogBinding(
                rootView = root as RelativeLayout,
                ivImage = ivImage,
                tvApp = tvApp,
                tvVideoDocument = tvVideoDocument
            )
        }
    }
}
