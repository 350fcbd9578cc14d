package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** A chapter's documents or videos with their viewed / not viewed filter (fragment_content_filter), and the empty notice. */
class FragmentContentFilterBinding(private val rootView: LinearLayout) : ViewBinding {
    val viewed: TextView = rootView.findViewById(ViewIds.viewed)
    val notViewed: TextView = rootView.findViewById(ViewIds.notViewed)
    val recyclerView: RecyclerView = rootView.findViewById(ViewIds.recyclerView)
    val emptyLayout = EmptyLayout(rootView.findViewById(ViewIds.llNoData))

    /** The notice shown when the filter leaves nothing. */
    class EmptyLayout(val llNoData: LinearLayout)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentContentFilterBinding =
            FragmentContentFilterBinding(inflater.inflate(LayoutIds.fragment_content_filter, parent, false) as LinearLayout)
    }
}
