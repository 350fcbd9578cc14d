package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** Shared by several layouts; variant 0 is a chapter row: its title and its list of contents. */
class ChapterBinding(private val rootView: LinearLayout, val rvContent: View, val tvChapterTitle: View, val variant: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
