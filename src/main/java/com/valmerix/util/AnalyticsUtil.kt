package com.valmerix.util

import android.app.Activity
import android.content.Intent

/** Where the app's lists send a tap on their items. */
object AnalyticsUtil {
    /**
     * Starts a test: opens the screen where the user picks how to take it
     * (activity.TestModeChooseActivity, opened by name) with the test's quizId, quizGuid and
     * courseId.
     */
    @JvmStatic
    fun startTest(activity: Activity, quizId: String?, quizGuid: String?, courseId: String?) {
        val intent = Intent().setClassName(activity, "com.valmerix.activity.TestModeChooseActivity")
        intent.putExtra("quizId", quizId)
        intent.putExtra("quizGuid", quizGuid)
        intent.putExtra("courseId", courseId)
        activity.startActivity(intent)
    }
}
