package com.valmerix.adapter

import android.view.View

/**
 * Reports the position captured when this listener was made, not the holder's current position, to
 * owner.listener.
 */
class PositionClickListener(val owner: ClickableItemAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.listener.onItemClick(position, view)
    }

}
