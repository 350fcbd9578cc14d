/*
 * Passes the context and course id straight to AnalyticsUtil.openCourse.
 */
package com.valmerix.util

import android.content.Context

/** Opens a course's page. */
object CourseNavigator {
    /**
     * Java callers can call this as a static method.
     */
    @JvmStatic
    fun openCourse(context: Context, courseId: String?) = AnalyticsUtil.openCourse(context, courseId)
}
