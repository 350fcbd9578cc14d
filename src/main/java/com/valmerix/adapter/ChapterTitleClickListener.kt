package com.valmerix.adapter

import android.view.View

/** A chapter title of [ChapterTitleAdapter] tapped: tells the adapter's listener its position. */
class ChapterTitleClickListener(private val adapter: ChapterTitleAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onItemClick(position, v)
    }
}
