/*
 * Holds the toolbar and the list of the saved_list layout. inflate builds the tree, and the
 * constructor then finds both views in it.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** The saved documents, videos or doubts (saved_list): the toolbar and the list. */
class SavedListBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Body properties run in declaration order once rootView is set, so both lookups happen at
     * construction and search the given root's subtree.
     */
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(ViewIds.toolbar))
    val rvSavedList: RecyclerView = rootView.findViewById(ViewIds.rvSavedList)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SavedListBinding =
            SavedListBinding(inflater.inflate(LayoutIds.saved_list, null, false) as LinearLayout)
    }
}
