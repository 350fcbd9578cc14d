package androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList

import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.fragment.ExploreCourseFragment
import com.valmerix.util.AnalyticsUtil

/** App code the shrinker parked in a library package: a course joined on the explore screen opens. */
class d(val fragment: ExploreCourseFragment) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        val course = fragment.enrolledCourses.getOrNull(position) ?: return
        AnalyticsUtil.openCourse(fragment.requireActivity(), course.courseId)
    }
}
