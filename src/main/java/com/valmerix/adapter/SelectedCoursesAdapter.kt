package com.valmerix.adapter

/** How many courses are ticked on the explore screen, which its join button shows. */
class SelectedCoursesAdapter {
    companion object {
        var count = 0
            private set

        @JvmStatic
        fun setSelectedCount(selectedCount: Int) {
            count = selectedCount
        }
    }
}
