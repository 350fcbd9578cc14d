/*
 * Binds a layout that holds an ImageView with id ivIcon and two TextViews, keeping only the icon.
 * bind checks all three children, throwing NullPointerException that names the first missing id.
 * It then builds the binding with layoutVariant 1 and the passed view cast to ConstraintLayout,
 * and getRoot casts rootView according to that variant.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * The constructor is public and icon is typed Any?, so icon holds an ImageView only when the
 * binding comes from bind. For layoutVariant 0, getRoot expects a RelativeLayout root, for 1 a
 * ConstraintLayout, and for any other number a LinearLayout.
 */
class ReAttemptIconBinding(
    val layoutVariant: Int,
    val rootView: ViewGroup,
    val icon: Any?
) : ViewBinding {

    override fun getRoot(): View {
        return when (layoutVariant) {
            0 -> rootView as RelativeLayout
            1 -> rootView as ConstraintLayout
            else -> rootView as LinearLayout
        }
    }

    companion object {
        @JvmStatic
        fun bind(view: View): ReAttemptIconBinding {
            val ivIcon = ViewBindings.findChildViewById<View>(view, ViewIds.ivIcon) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            ViewIds.ivIcon
                        )
                    }"
                )

            // tv1 and tvreAttempt are checked for presence and class, but they are not stored in
            // the binding.
            ViewBindings.findChildViewById<View>(view, ViewIds.tv1) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            ViewIds.tv1
                        )
                    }"
                )

            ViewBindings.findChildViewById<View>(view, ViewIds.tvreAttempt) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            ViewIds.tvreAttempt
                        )
                    }"
                )

            // This throws ClassCastException if view is not a ConstraintLayout. Setting
            // layoutVariant to 1 keeps getRoot's cast consistent with that type.
            return ReAttemptIconBinding(1, view as ConstraintLayout, ivIcon)
        }
    }
}
