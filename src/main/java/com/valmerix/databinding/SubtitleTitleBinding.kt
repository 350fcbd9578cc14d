/*
 * Binds a title-and-subtitles layout, keeping the third subtitle and the root, with variant
 * choosing the container class getRoot casts to. bind builds variant 1 over a ConstraintLayout.
 * The other constructors let callers build variant 0 with a RelativeLayout root, or set any
 * variant directly.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class SubtitleTitleBinding : ViewBinding {

    // Selects which layout type getRoot() casts rootView to
    @JvmField
    val variant: Int
    @JvmField
    val rootView: ViewGroup
    @JvmField
    val tvSubtitle3: View

    /**
     * The caller's variant must match rootView's class: 1 or 2 need a ConstraintLayout and
     * anything else a RelativeLayout, or getRoot throws ClassCastException.
     */
    constructor(variant: Int, tvSubtitle3: View, rootView: ViewGroup) {
        this.variant = variant
        this.rootView = rootView
        this.tvSubtitle3 = tvSubtitle3
    }

    /**
     * The EditText is stored as tvSubtitle3, and the RelativeLayout root matches what variant 0
     * expects in getRoot.
     */
    constructor(editText: EditText, rootView: RelativeLayout, firstTextView: TextView, secondTextView: TextView) {
        variant = 0
        this.rootView = rootView
        this.tvSubtitle3 = editText
    }

    override fun getRoot(): View = when (variant) {
        0 -> rootView as RelativeLayout
        1 -> rootView as ConstraintLayout
        2 -> rootView as ConstraintLayout
        else -> rootView as RelativeLayout
    }

    companion object {
        @JvmStatic
        fun bind(view: View): SubtitleTitleBinding {
            // All four IDs must resolve, in this order, before the root is cast to
            // ConstraintLayout for variant 1.
            val tvSubtitle1 = ViewBindings.findChildViewById<View>(view, ViewIds.tvSubtitle1) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvSubtitle1)}")
            val tvSubtitle2 = ViewBindings.findChildViewById<View>(view, ViewIds.tvSubtitle2) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvSubtitle2)}")
            val tvSubtitle3 = ViewBindings.findChildViewById<View>(view, ViewIds.tvSubtitle3) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvSubtitle3)}")
            val tvTitle = ViewBindings.findChildViewById<View>(view, ViewIds.tvTitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTitle)}")
            return SubtitleTitleBinding(1, tvSubtitle3, view as ConstraintLayout)
        }
    }
}
