/*
 * Holds the views of a test's discussion screen, and only inflate builds it: inflate inflates the
 * layout, then looks up each required view by id under its root. The no-data block's three views
 * are gathered into a NoData holder first and passed in with the rest. The constructor takes its
 * views by position, so the argument order in inflate must match the parameter order. A missing id
 * stops construction with a NullPointerException naming that resource.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** A test's discussions (fragment_test_discussion): the filter, the list and its no-data block. */
class FragmentTestDiscussionBinding(
    private val rootView: RelativeLayout,
    @JvmField val lrFilterLayout: LinearLayout,
    @JvmField val lrShimmer: LinearLayout,
    @JvmField val nodata: NoData,
    @JvmField val progressbarsmallnew: ProgressBar,
    @JvmField val rlList: RelativeLayout,
    @JvmField val rlUpgradeBtn: RelativeLayout,
    @JvmField val rvDiscussions: RecyclerView,
    @JvmField val tvQuotes: TextView,
    @JvmField val tvTestName: TextView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    /** The no-data block: its layout, its action and its text. */
    class NoData(@JvmField val noDataLayout: LinearLayout, @JvmField val actionView: View, @JvmField val tvNoDataText: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentTestDiscussionBinding {
            // No parent is given, so the root comes back unattached and its layout_ attributes are
            // not resolved against any parent.
            val view = inflater.inflate(LayoutIds.fragment_test_discussion, null, false)
            // Searches the inflated tree and turns a null result into a NullPointerException that
            // carries the resource name; for example, the message names noDataLayout when that
            // view is absent.
            fun required(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val nodata = NoData(
                required(ViewIds.noDataLayout) as LinearLayout, required(ViewIds.actionView), required(ViewIds.tvNoDataText)
            )
            // Each cast throws a ClassCastException if the layout declares a different view type
            // under that id.
            return FragmentTestDiscussionBinding(
                view as RelativeLayout,
                required(ViewIds.lrFilterLayout) as LinearLayout,
                required(ViewIds.lrShimmer) as LinearLayout,
                nodata,
                required(ViewIds.progressbarsmallnew) as ProgressBar,
                required(ViewIds.rlList) as RelativeLayout,
                required(ViewIds.rlUpgradeBtn) as RelativeLayout,
                required(ViewIds.rvDiscussions) as RecyclerView,
                required(ViewIds.tvQuotes) as TextView,
                required(ViewIds.tvTestName) as TextView
            )
        }
    }
}
