/*
 * Binds fragment_paged_list: inflate creates the tree and the constructor finds the scroll view,
 * the list and the next-page progress bar inside it by id, once, so each field keeps pointing at
 * the same view.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** A paged list (fragment_paged_list): its scroller, rows and the progress of the next page. */
class FragmentPagedListBinding(private val rootView: LinearLayout) : ViewBinding {
    val nestedScrollView: NestedScrollView = rootView.findViewById(ViewIds.nestedScrollView)
    val recyclerView: RecyclerView = rootView.findViewById(ViewIds.recyclerView)
    val progressLoadMore: ProgressBar = rootView.findViewById(ViewIds.progressLoadMore)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * No parent is given, so the root tag's layout_ attributes yield no layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPagedListBinding =
            FragmentPagedListBinding(inflater.inflate(LayoutIds.fragment_paged_list, null, false) as LinearLayout)
    }
}
