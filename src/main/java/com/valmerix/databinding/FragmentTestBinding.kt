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
import kotlin.jvm.internal.l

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
            fun missing(id: Int): Nothing = throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val tvUnattempted = l.e(ViewIds.tvUnattempted, view) as TextView? ?: missing(ViewIds.tvUnattempted)
            val tvAttempted = l.e(ViewIds.tvAttempted, view) as TextView? ?: missing(ViewIds.tvAttempted)
            val rvTests = l.e(ViewIds.rvTests, view) as RecyclerView? ?: missing(ViewIds.rvTests)
            val emptyView = l.e(ViewIds.emptyView, view) ?: missing(ViewIds.emptyView)
            return FragmentTestBinding(view as LinearLayout, tvUnattempted, tvAttempted, rvTests, LayoutEmptyBinding.bind(emptyView))
        }
    }
}
