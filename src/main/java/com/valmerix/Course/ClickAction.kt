package com.valmerix.Course

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.adapter.DiscussQuestionAdapter

/** A row's button; kind tells which list's (3: a question of an attempted test: discuss it). */
class ClickAction(private val kind: Int, private val target: Any?, private val row: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                val position = (row as RecyclerView.ViewHolder).bindingAdapterPosition
                (target as DiscussQuestionAdapter).callback.onItemClick(position, view)
            }
        }
    }
}
