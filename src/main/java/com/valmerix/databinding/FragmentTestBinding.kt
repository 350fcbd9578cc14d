/*
 * Binds fragment_test: inflate inflates it into the given parent without attaching, checks the two
 * filter texts, the list and the empty view in that order, throws a NullPointerException naming
 * the first missing id, and wraps the empty view in LayoutEmptyBinding.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** A sub-course's tests (fragment_test): the Unattempted and Attempted filters over the list, and its empty view. */
class FragmentTestBinding(
    private val rootView: LinearLayout,
    val tvUnattempted: TextView,
    val tvAttempted: TextView,
    val rvTests: RecyclerView,
    val emptyView: LayoutEmptyBinding
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentTestBinding {
            val view = inflater.inflate(LayoutIds.fragment_test, parent, false)
            // Returns Nothing, so after each elvis the local keeps its non-null type.
            fun missing(id: Int): Nothing = throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val tvUnattempted = ViewBindings.findChildViewById<View>(view, ViewIds.tvUnattempted) as TextView? ?: missing(ViewIds.tvUnattempted)
            val tvAttempted = ViewBindings.findChildViewById<View>(view, ViewIds.tvAttempted) as TextView? ?: missing(ViewIds.tvAttempted)
            val rvTests = ViewBindings.findChildViewById<View>(view, ViewIds.rvTests) as RecyclerView? ?: missing(ViewIds.rvTests)
            // Kept as a plain View, with no cast, and handed to LayoutEmptyBinding.bind.
            val emptyView = ViewBindings.findChildViewById<View>(view, ViewIds.emptyView) ?: missing(ViewIds.emptyView)
            // The LinearLayout cast of the root runs only after all four checks pass.
            return FragmentTestBinding(view as LinearLayout, tvUnattempted, tvAttempted, rvTests, LayoutEmptyBinding.bind(emptyView))
        }
    }
}
