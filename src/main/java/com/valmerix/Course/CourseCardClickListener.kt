package com.valmerix.Course

import android.view.View
import com.valmerix.adapter.RadioOptionAdapter

/**
 * A tap on a card of a list, by kind: 5, a row of [RadioOptionAdapter] (target), which tells the
 * adapter's listener the row's position.
 */
class CourseCardClickListener(private val kind: Int, private val target: Any, private val holder: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 5) {
            val row = holder as RadioOptionAdapter.RadioOptionHolder
            (target as RadioOptionAdapter).listener?.onItemClick(row.bindingAdapterPosition, v)
        }
    }
}
