package androidx.compose.ui.graphics

import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.fragment.RecommendedCourseFragment
import com.valmerix.util.AnalyticsUtil

/**
 * App code the shrinker parked in a library package: the callback that
 * AppDialogs.DialogFactory.showQuizDialog runs once its quiz sheet is dismissed; kind 7: a course
 * of the category courses (RecommendedCourseFragment) opens.
 */
class K(private val action: (() -> Unit)?, private val target: Any?, private val kind: Int) : ItemClickCallback {
    constructor(action: () -> Unit) : this(action, null, 0)
    constructor(target: Any, kind: Int) : this(null, target, kind)

    operator fun invoke() = action!!()

    override fun onItemClick(position: Int, view: View) {
        if (kind == 7) {
            val fragment = target as RecommendedCourseFragment
            val course = fragment.courses.getOrNull(position) ?: return
            AnalyticsUtil.openCourse(fragment.requireActivity(), course.courseId)
        }
    }
}
