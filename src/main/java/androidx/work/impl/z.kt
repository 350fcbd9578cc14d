package androidx.work.impl

import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.NavigationUtil

/**
 * App code the shrinker parked in a library package: a tap on a course of an educator's profile
 * (kind 3) opens that course.
 */
class z(private val activity: NewCompProfileActivity, private val kind: Int) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) =
        NavigationUtil.openCourse(activity, activity.allCourses[position].courseId)
}
