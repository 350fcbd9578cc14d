/*
 * Wraps two different dialog layouts in one type that holds a generic first and second view.
 * inflate builds the LinearLayout-rooted dialog_incorrect_test and keeps the attempt-test and
 * view-solutions texts as variant 0. bind accepts a ConstraintLayout and keeps its image and the
 * root itself as variant 2. getRoot casts the stored root according to that variant.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

// Several layouts share this class; layoutVariant tells which one the binding wraps.
class DialogIncorrectTestBinding(
    private val root: ViewGroup,
    val firstView: Any,
    val secondView: View,
    private val layoutVariant: Int,
) : ViewBinding {
    /**
     * The public constructor lets callers pass any number, so the root must match the branch: 1
     * needs a RelativeLayout, and any value outside 0 to 2 needs a CardView.
     */
    override fun getRoot(): View = when (layoutVariant) {
        0 -> root as LinearLayout
        1 -> root as RelativeLayout
        2 -> root as ConstraintLayout
        else -> root as CardView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): DialogIncorrectTestBinding {
            // The image is searched before the root is cast, so a missing ivImg throws
            // NullPointerException even when the view is not a ConstraintLayout.
            val ivImg = ViewBindings.findChildViewById<View>(view, ViewIds.ivImg) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivImg)}")
            val rootLayout = view as ConstraintLayout
            if (ViewBindings.findChildViewById<View>(view, ViewIds.tvDesc) as TextView? == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvDesc)}")
            if (ViewBindings.findChildViewById<View>(view, ViewIds.tvTitle) as TextView? == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTitle)}")
            // secondView is the root itself here, so getRoot and secondView reach the same
            // ConstraintLayout. firstView holds the image as Any and needs a cast before it can be
            // used as an ImageView.
            return DialogIncorrectTestBinding(rootLayout, ivImg, rootLayout, 2)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogIncorrectTestBinding {
            val view = inflater.inflate(LayoutIds.dialog_incorrect_test, null, false)
            val tvAttemptTest = ViewBindings.findChildViewById<View>(view, ViewIds.tvAttemptTest) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvAttemptTest)}")
            // The title and message must exist but are not kept.
            if (ViewBindings.findChildViewById<View>(view, ViewIds.tvDialogTitle) as TextView? == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvDialogTitle)}")
            if (ViewBindings.findChildViewById<View>(view, ViewIds.tvMessage) as TextView? == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvMessage)}")
            val tvViewSolutions = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewSolutions) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewSolutions)}")
            return DialogIncorrectTestBinding(view as LinearLayout, tvAttemptTest, tvViewSolutions, 0)
        }
    }
}
