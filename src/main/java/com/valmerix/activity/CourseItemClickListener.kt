/*
 * Toggles a course's tick on the explore list, keeping the fragment's selected ids, the shared
 * selected count, the row and the join label in step.
 */
package com.valmerix.activity

import android.view.View
import com.valmerix.adapter.SelectedCoursesAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.fragment.ExploreCourseFragment

/** A course of the explore screen's list: a tap ticks it for joining, or unticks it. */
class CourseItemClickListener(val fragment: ExploreCourseFragment, val kind: Int) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        // A row out of range, or a course without an id, is ignored.
        val item = fragment.enrolledCourseItems.getOrNull(position) ?: return
        val id = item.id ?: return
        item.selected = !item.selected
        if (item.selected) fragment.selectedCourseIds.add(id) else fragment.selectedCourseIds.remove(id)
        // Stored first, because the label below reads the count back from
        // SelectedCoursesAdapter.count.
        SelectedCoursesAdapter.setSelectedCount(fragment.selectedCourseIds.size)
        fragment.enrolledCoursesAdapter.notifyItemChanged(position)
        val proceed = fragment.binding.dividerSix as android.widget.TextView
        proceed.text = fragment.getString(com.valmerix.StringRes.join_selected_courses, SelectedCoursesAdapter.count)
        // With nothing ticked the join label hides; after one tick it shows a count of 1.
        proceed.visibility = if (fragment.selectedCourseIds.isEmpty()) View.GONE else View.VISIBLE
    }
}
