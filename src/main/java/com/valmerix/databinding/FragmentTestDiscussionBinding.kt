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

private fun <T : View> View.required(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/** A test's discussions (fragment_test_discussion): the list, its filter, the upgrade button and the empty state. */
class FragmentTestDiscussionBinding(private val rootView: RelativeLayout) : ViewBinding {
    /** The empty list's message and action. */
    class NoData(root: View) {
        val noDataLayout: LinearLayout = root.required(ViewIds.noDataLayout)
        val actionView: TextView = root.required(ViewIds.actionView)
        val tvNoDataText: View = root.required(ViewIds.tvNoDataText)
    }

    val tvQuotes: TextView = rootView.required(ViewIds.tvQuotes)
    val lrFilterLayout: LinearLayout = rootView.required(ViewIds.lrFilterLayout)
    val tvTestName: TextView = rootView.required(ViewIds.tvTestName)
    val rvDiscussions: RecyclerView = rootView.required(ViewIds.rvDiscussions)
    val rlUpgradeBtn: RelativeLayout = rootView.required(ViewIds.rlUpgradeBtn)
    val lrShimmer: LinearLayout = rootView.required(ViewIds.lrShimmer)
    val rlList: RelativeLayout = rootView.required(ViewIds.rlList)
    val progressbarsmallnew: ProgressBar = rootView.required(ViewIds.progressbarsmallnew)
    val nodata = NoData(rootView.required(ViewIds.nodata))

    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentTestDiscussionBinding =
            FragmentTestDiscussionBinding(inflater.inflate(LayoutIds.fragment_test_discussion, null, false) as RelativeLayout)
    }
}
