package com.valmerix.adapter

import android.view.View

/** Click listener shared by several adapters; type tells which one made it. */
class CallbackClickListener<T>(
    val callback: (T, Int) -> Unit,
    val item: T,
    val position: Int,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // 3: CategoryAdapter's radio button reports its row like the row itself.
            3 -> callback(item, position)
        }
    }
}
