package com.valmerix.Course

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.adapter.DiscussQuestionAdapter
import com.valmerix.datamodels.AnalysisTopicData

/**
 * A row's button; kind tells which list's (3: a question of an attempted test: discuss it; 12: a
 * weak topic's learn button: target is the adapter's learn action, row the topic).
 */
class ClickAction(private val kind: Int, private val target: Any?, private val row: Any?) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                val position = (row as RecyclerView.ViewHolder).bindingAdapterPosition
                (target as DiscussQuestionAdapter).callback.onItemClick(position, view)
            }
            12 -> (target as (AnalysisTopicData.AnalysisTopicItem) -> Unit)(row as AnalysisTopicData.AnalysisTopicItem)
        }
    }
}
