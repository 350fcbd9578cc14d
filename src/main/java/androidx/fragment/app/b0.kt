package androidx.fragment.app

import android.view.View
import com.valmerix.activity.CourseItemClickListener
import com.valmerix.callback.ItemClickCallback
import com.valmerix.fragment.ExploreCourseFragment
import com.valmerix.fragment.RecommendedTestFragment
import com.valmerix.util.NavigationUtil

/**
 * App code the shrinker parked in a library package: an entry of the explore screen's default
 * list; a sub-category opens its courses, a course is ticked or unticked. Kind 4: a test of the
 * older recommended tests (RecommendedTestFragment) starts.
 */
class b0(val target: Any, val kind: Int) : ItemClickCallback {
    val fragment: ExploreCourseFragment get() = target as ExploreCourseFragment

    override fun onItemClick(position: Int, view: View) {
        if (kind == 4) {
            val testFragment = target as RecommendedTestFragment
            val test = testFragment.recommendedTests.getOrNull(position) ?: return
            NavigationUtil.openTest(testFragment.fragmentActivity, test.getQuizId(), null, test.getCourseId())
            return
        }
        val item = fragment.enrolledCourseItems.getOrNull(position) ?: return
        if (!item.isCategory) return CourseItemClickListener(fragment, 1).onItemClick(position, view)
        (fragment.binding.dividerFour as android.widget.TextView).text = item.name
        fragment.categoryId = item.id
        fragment.pageNumber = 0
        fragment.hasMoreCourses = true
        fragment.loadCoursesPage()
    }
}
