package androidx.fragment.app

import android.view.View
import com.valmerix.activity.CourseItemClickListener
import com.valmerix.callback.ItemClickCallback
import com.valmerix.fragment.ExploreCourseFragment

/**
 * App code the shrinker parked in a library package: an entry of the explore screen's default
 * list; a sub-category opens its courses, a course is ticked or unticked.
 */
class b0(val fragment: ExploreCourseFragment, val kind: Int) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        val item = fragment.enrolledCourseItems.getOrNull(position) ?: return
        if (!item.isCategory) return CourseItemClickListener(fragment, 1).onItemClick(position, view)
        (fragment.binding.dividerFour as android.widget.TextView).text = item.name
        fragment.categoryId = item.id
        fragment.pageNumber = 0
        fragment.hasMoreCourses = true
        fragment.loadCoursesPage()
    }
}
