package com.valmerix.adapter

import android.view.View

/**
 * Reports the position captured when this listener was made, not the holder's current position, to
 * owner.callback.
 */
class PositionClickListener(val owner: CourseVerticalAdapter2, val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.callback?.onItemClick(position, view)
    }

}
