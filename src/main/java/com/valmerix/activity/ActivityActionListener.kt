package com.valmerix.activity

import android.view.View

/** A screen's toolbar action. Kind 2: the back arrow of a course's content list closes it. */
class ActivityActionListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> (target as HeaderSingleViewActivity).finish()
        }
    }
}
