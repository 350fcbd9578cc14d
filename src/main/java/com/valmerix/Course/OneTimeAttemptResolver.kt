/*
 * Resolves a CheckOneTimeAttempt response for CourseActivity by choosing the next quiz screen. A
 * first attempt opens TestActivity directly, and anything else opens TestModeChooseActivity with
 * secondAttempt set to true. The quiz and course identifiers captured in the constructor are
 * copied into the extras.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import com.valmerix.activity.TestActivity
import com.valmerix.activity.TestModeChooseActivity
import com.valmerix.datamodels.OneTimeAttemptResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class OneTimeAttemptResolver(
    private val activity: CourseActivity,
    private val quizGuid: String?,
    private val courseId: String?,
    private val subCourseId: String?,
    private val quizId: String?,
    sourceScreen: String?
) : ResponseResolver<OneTimeAttemptResponse>(activity, true, true, "CheckOneTimeAttempt", sourceScreen) {

    override fun success(t: OneTimeAttemptResponse?) {
        // A null response is treated like a repeat attempt and goes to the mode chooser, and only
        // that path also passes quizId.
        if (t != null && t.isFirstAttempt) {
            val bundle = Bundle()
            bundle.putString("quizGuid", quizGuid)
            bundle.putString("courseId", courseId)
            bundle.putString("subCourseId", subCourseId)
            bundle.putBoolean("secondAttempt", false)
            val replyQuiz = Intent(activity, TestActivity::class.java)
            replyQuiz.putExtras(bundle)
            activity.startActivity(replyQuiz)
        } else {
            val bundle = Bundle()
            bundle.putString("quizGuid", quizGuid)
            bundle.putString("quizId", quizId)
            bundle.putString("courseId", courseId)
            bundle.putString("subCourseId", subCourseId)
            bundle.putBoolean("secondAttempt", true)
            val replyQuiz2 = Intent(activity, TestModeChooseActivity::class.java)
            replyQuiz2.putExtras(bundle)
            activity.startActivity(replyQuiz2)
        }
    }

    /**
     * This override does nothing, so an error opens neither quiz screen.
     */
    override fun onError(error: APIError) {

    }
}
