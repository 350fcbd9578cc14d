package com.valmerix.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.MenuRes
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.AiAnswer
import com.valmerix.datamodels.Course
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.CommonUtil
import java.util.function.Predicate

/** A long press on the AI answer offers to copy it (AskAiMenuItemClickListener). */
class CopyLongClickListener(val activity: AskValmerixAi) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val popup = PopupMenu(activity, v)
        popup.menuInflater.inflate(MenuRes.menu_ask_ai_answer, popup.menu)
        popup.setOnMenuItemClickListener(AskAiMenuItemClickListener(activity))
        popup.show()
        return true
    }
}

/** Shows progress step [step] of the AI screen while its answer has not come yet. */
class DelayedRunnable(val activity: AskValmerixAi, val step: Int) : Runnable {
    override fun run() {
        if (activity.tempText == null && !activity.isFinishing) {
            activity.binding.tvAnswerText.text = activity.progressSteps!![step]
        }
    }
}

/** Keeps the courses the AI screen offers to practise: those not revised yet. */
object CourseFilter : (Course) -> Boolean {
    override fun invoke(course: Course): Boolean = !course.isRevised
}

/** [filter] as a java.util.function.Predicate, for the stream of enrolled courses. */
class CoursePredicate(val filter: (Course) -> Boolean) : Predicate<Course> {
    override fun test(course: Course): Boolean = filter(course)
}

/** Shows the answer the AI gave to the question posted to the forum. */
class ForumPostAiCallback(val activity: AskValmerixAi, val startTime: Long, params: String) :
    ResponseResolver<AiAnswer?>(activity, "forumPostAi", params) {
    override fun success(answer: AiAnswer?) {
        showAiAnswer(activity, answer?.answer, startTime)
    }
}

/** Shows the AI's solution of the quiz question. */
class SolutionAiCallback(val activity: AskValmerixAi, val startTime: Long, params: String) :
    ResponseResolver<AiAnswer?>(activity, "getSolutionAI", params) {
    override fun success(answer: AiAnswer?) {
        showAiAnswer(activity, answer?.answer, startTime)
    }
}

/**
 * Puts answer (HTML) on the AI screen: kept in tempText for copying, shown as text, or in the web
 * view when it holds images or tables; logs how long the answer took.
 */
private fun showAiAnswer(activity: AskValmerixAi, answer: String?, startTime: Long) {
    if (activity.isFinishing) return
    val html = answer ?: ""
    activity.tempText = html
    if (html.contains("<img") || html.contains("<table")) {
        activity.binding.tvAnsText.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=utf-8", "UTF-8", "")
        activity.binding.tvAnsText.visibility = View.VISIBLE
        activity.binding.tvAnswerText.visibility = View.GONE
    } else {
        activity.binding.tvAnswerText.text = CommonUtil.fromHtml(html)
        activity.binding.tvAnswerText.visibility = View.VISIBLE
        activity.binding.tvAnsText.visibility = View.GONE
    }
    val params = android.os.Bundle()
    params.putLong("seconds", (System.currentTimeMillis() - startTime) / 1000)
    activity.firebaseAnalytics?.logEvent("AskAI_chatScr_answer", params)
}

/**
 * A course picked in the AI screen's practice sheet: its id, name and image are kept for the
 * practice screen, which opens with the course.
 */
class AskAiCourseSelectListener(val activity: AskValmerixAi, val type: Int) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        val course = activity.enrolledCourses!![position]
        activity.prefs!!.edit()
            .putString("practiceReviseCourseId", course.courseId)
            .putString("practiceReviseCourseName", course.courseName)
            .putString("practiceReviseCourseImage", course.image)
            .apply()
        val intent = Intent(activity, PracticeReviseActivity::class.java)
        intent.putExtra("courseId", course.courseId)
        intent.putExtra("courseName", course.courseName)
        activity.startActivity(intent)
    }
}

/**
 * Back in the AI screen's practice sheet: while the chapters show, it brings the course list and
 * the title back; while the courses show, it closes the sheet. Other keys are left alone.
 */
class PracticeSheetKeyListener(val activity: AskValmerixAi, val sheet: DialogInterface) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action != KeyEvent.ACTION_UP) return true
        if (activity.rvEnrolledCourses!!.visibility == View.GONE) {
            activity.rvEnrolledCourses!!.visibility = View.VISIBLE
            activity.rvChapterList!!.visibility = View.GONE
            activity.tvTitle!!.text = "Practice & Revise"
            activity.rvEnrolledCourses!!.layoutManager = LinearLayoutManager(activity)
        } else {
            sheet.dismiss()
        }
        return true
    }
}
