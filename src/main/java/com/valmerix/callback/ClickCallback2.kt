package com.valmerix.callback

/** Asked by a paged list for its next page when the user scrolls near its end. */
interface ClickCallback2 {
    fun onLoadMore()
}
