package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding for `item_chapter_title.xml` (variant 1): a chapter's title and how many items it has. */
class ItemChapterTitleBinding(
    val rootView: LinearLayout,
    val layout: LinearLayout,
    val tvContentCount: TextView,
    val tvTitle: TextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
