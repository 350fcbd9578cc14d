package com.valmerix.util

import android.app.Activity
import android.content.Intent
import com.valmerix.activity.TestModeChooseActivity
import com.valmerix.ui.activities.NewCompProfileActivity

/** Opens the screens a feed row leads to: a course, a test, a user's profile, a question. */
object NavigationUtil {
    /** The course page of courseId. */
    @JvmStatic
    fun openCourse(activity: Activity, courseId: String?) = AnalyticsUtil.openCourse(activity, courseId)

    /** The start of test testId (its guid, of course courseId), as a course's test row opens it. */
    @JvmStatic
    fun openTest(activity: Activity, testId: String?, testGuid: String?, courseId: String?) {
        activity.startActivity(
            Intent(activity, TestModeChooseActivity::class.java)
                .putExtra("quizId", testId).putExtra("quizGuid", testGuid).putExtra("courseId", courseId)
        )
    }

    /** The profile of userId. */
    @JvmStatic
    fun openProfile(activity: Activity, userId: String?) {
        activity.startActivity(Intent(activity, NewCompProfileActivity::class.java).putExtra("user_id", userId))
    }

    /** The forum question questionId (toAnswer: to answer it), as a forum row opens it. */
    @JvmStatic
    fun openQuestion(activity: Activity, questionId: String?, toAnswer: Boolean, source: String) {
        activity.startActivity(
            Intent(activity, com.valmerix.activity.QuestionActivity::class.java)
                .putExtra("id", questionId).putExtra("toAnswer", toAnswer).putExtra("source", source)
        )
    }
}
