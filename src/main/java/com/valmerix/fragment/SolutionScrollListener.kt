package com.valmerix.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The expanded solutions show a few at a time: when the last shown one scrolls into view, three
 * more of the fragment's questions are added.
 */
class SolutionScrollListener(val fragment: QuizSolutionFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val adapter = fragment.expandedAdapter ?: return
        val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        if (last >= adapter.visibleItemCount - 1 && adapter.visibleItemCount < fragment.questions.size) {
            adapter.visibleItemCount = minOf(adapter.visibleItemCount + 3, fragment.questions.size)
            recyclerView.post { adapter.notifyDataSetChanged() }
        }
    }
}
