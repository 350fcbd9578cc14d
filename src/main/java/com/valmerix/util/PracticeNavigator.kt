package com.valmerix.util

import android.app.Activity
import android.content.Intent
import com.valmerix.activity.PracticeReviseActivity

/** Where a tap on a course to practise goes. */
object PracticeNavigator {
    /** Opens practice and revise (PracticeReviseActivity) of courseId. */
    @JvmStatic
    fun open(activity: Activity?, courseId: String?) {
        if (activity == null) return
        activity.startActivity(Intent(activity, PracticeReviseActivity::class.java).putExtra("courseId", courseId))
    }
}
