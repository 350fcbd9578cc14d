package androidx.room

import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.fragment.ExploreCourseFragment

/** App code the shrinker parked in a library package: the explore screen's join hides its progress. */
class j(val fragment: ExploreCourseFragment, val kind: Int) : Runnable {
    override fun run() = ProgressDialogHelper.dismiss()
}
