package com.valmerix.activity

import android.view.View

/** "Try again" of the courses screen's no-internet placeholder: the learning counts are asked for again. */
class RecommendedCourseRetryListener : View.OnClickListener {
    override fun onClick(view: View) {
        (view.context as? RecommendedCourseActivity)?.loadAnalyticsCounts()
    }
}
