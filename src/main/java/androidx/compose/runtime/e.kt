package androidx.compose.runtime

import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.fragment.SearchCourseFragment
import com.valmerix.util.AnalyticsUtil

/** App code the shrinker parked in a library package: a tap on a test the search found starts it. */
class e(val fragment: SearchCourseFragment) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        val test = fragment.tests!![position]
        fragment.analytics?.logEvent("SearchScr_courseTab_test", null)
        AnalyticsUtil.startTest(fragment.requireActivity(), test.id, test.quizGuid, test.courseId)
    }
}
