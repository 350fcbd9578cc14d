package com.valmerix.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page (loadMoreItems) when a list is scrolled to its end, unless a page is
 * loading or the last one has come.
 */
abstract class PaginationScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {
    abstract val totalPages: Int
    abstract val isLastPage: Boolean
    abstract val isLoading: Boolean

    abstract fun loadMoreItems()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val first = layoutManager.findFirstVisibleItemPosition()
        if (!isLoading && !isLastPage && first >= 0 && first + layoutManager.childCount >= layoutManager.itemCount) {
            loadMoreItems()
        }
    }
}
