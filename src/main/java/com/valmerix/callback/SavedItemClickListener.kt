package com.valmerix.callback

/** The screen of a saved-items list, told when the list turns out empty. */
interface SavedItemClickListener {
    fun hideEmptyStateViews()
}
