package com.valmerix.adapter

import android.view.View

/** A chip tapped: it becomes the picked one and the listener is told its position. */
class ChipClickListener(val adapter: DifficultyChipAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.selectedIndex = position
        adapter.notifyDataSetChanged()
        adapter.listener.onItemClick(position, view)
    }
}
