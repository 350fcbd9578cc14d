/*
 * Callback for a fallback course id on SubCourseActivity: a non-empty id opens that course and
 * finishes the activity, while a null or empty id is only logged.
 */
package com.valmerix.Course

import android.text.TextUtils
import android.util.Log
import com.valmerix.util.AnalyticsUtil

class FallbackCourseIdFetcher(
    private val activity: SubCourseActivity
) : (String?) -> Unit {
    override fun invoke(fallbackCourseId: String?) {
        Log.e("#ccc", "fallbackCourseId$fallbackCourseId")
        if (!TextUtils.isEmpty(fallbackCourseId)) {
            AnalyticsUtil.openCourse(
                activity.activityContext,
                fallbackCourseId
            )
            activity.finish()
        }
    }
}
