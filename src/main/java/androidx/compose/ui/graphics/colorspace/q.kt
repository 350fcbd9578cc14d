package androidx.compose.ui.graphics.colorspace

import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.util.CourseNavigator

/**
 * The app's list tap under the shrinker's name (no Compose code). Kind 7: a course of my
 * purchases' included courses opens its page.
 */
class q(private val target: Any, private val kind: Int) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        val activity = target as MyPurchasesActivityK
        CourseNavigator.openCourse(activity, activity.courseAdapter!!.courses!![position].courseId)
    }
}
