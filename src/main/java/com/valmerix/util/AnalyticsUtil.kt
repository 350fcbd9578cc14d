package com.valmerix.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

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

    /** Starts a test from a list of tests ([startTest]); its name is not needed there. */
    @JvmStatic
    fun openTest(activity: Activity?, quizGuid: String?, quizId: String?, quizName: String?) {
        if (activity != null) startTest(activity, quizId, quizGuid, null)
    }

    /**
     * Opens a quiz of a content list as [startTest] does, with its name, the list (JSON) and the
     * quiz's position in it, and where it was opened from (sourceType, sourceId).
     */
    @JvmStatic
    fun openQuiz(activity: Activity, quizId: String?, quizName: String?, courseId: String?, contentListJson: String,
                 position: Int, sourceType: Int, sourceId: String?) {
        val intent = Intent().setClassName(activity, "com.valmerix.activity.TestModeChooseActivity")
        intent.putExtra("quizId", quizId)
        intent.putExtra("quizName", quizName)
        intent.putExtra("courseId", courseId)
        intent.putExtra("docsVideosList", contentListJson)
        intent.putExtra("position", position)
        intent.putExtra("sourceType", sourceType)
        intent.putExtra("sourceId", sourceId)
        activity.startActivity(intent)
    }

    /** Opens the course page (Course.CourseActivity) of courseId. */
    @JvmStatic
    fun openCourse(context: Context, courseId: String?) {
        context.startActivity(Intent(context, com.valmerix.Course.CourseActivity::class.java).putExtra("courseId", courseId))
    }

    /** Logs a tap on a course of a list ("Course_click") and opens its page as [openCourse] does. */
    @JvmStatic
    fun logCourseClick(activity: Activity?, courseId: String?) {
        if (activity == null) return
        val params = android.os.Bundle()
        params.putString("courseId", courseId)
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent("Course_click", params)
        openCourse(activity, courseId)
    }

    /** Opens link in the app that shows it (a browser); inApp asks for an in-app page, which this build has not, so both open the same. */
    @JvmStatic
    fun openLink(context: Context, link: String?, inApp: Boolean, source: String) {
        if (link.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("source", source)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }

    /**
     * Opens a document of a list: types "t" and "p" (any letter case) in DocViewerActivity, others
     * in ContentDisplayActivity, with its id (conId), type (contentType) and title.
     */
    @JvmStatic
    fun openDocument(activity: Activity?, docId: String?, title: String?, type: String?) {
        if (activity == null) return
        val screen = if ("t".equals(type, true) || "p".equals(type, true)) com.valmerix.contentLearn.DocViewerActivity::class.java
            else com.valmerix.activity.ContentDisplayActivity::class.java
        activity.startActivity(Intent(activity, screen).putExtra("conId", docId?.toLongOrNull() ?: 0L)
            .putExtra("contentType", type).putExtra("title", title))
    }
}
