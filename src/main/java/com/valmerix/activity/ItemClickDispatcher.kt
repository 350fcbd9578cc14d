/*
 * Routes list item clicks by kind, casting target and data to the types each kind expects. Kinds 0
 * and 2 store the tapped course's id, name and image in default preferences as practiceRevise
 * entries and open PracticeReviseActivity, behind a one-second tap gate kept in the host's own
 * timestamp. Kind 1 opens a recommended document, and every other kind opens a course from another
 * user's profile.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.SystemClock
import android.view.View
import com.valmerix.callback.ItemClickListener
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.RecommendationsResponse
import com.valmerix.fragment.RecommendedDocFragment
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.AnalyticsUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

class ItemClickDispatcher(
    private val kind: Int,
    private val target: Any,
    private val data: Any?,
) : ItemClickListener {
    /**
     * This shorthand passes kind 3, which has no branch of its own and so reaches the else branch.
     */
    constructor(data: List<Course>, target: NewCompProfileActivity) : this(3, target, data)

    override fun onItemClick(position: Int, view: View?) {
        when (kind) {
            0 -> (target as MySavedListActivity).let {
                val courseList = data as List<Course?>
                val currentTime = SystemClock.elapsedRealtime()
                // The timestamp moves even when a tap is ignored, so quick taps keep the gate
                // shut: with the last tap at 4000 ms, a tap at 5200 passes, one at 5700 is ignored
                // but moves the mark, and one at 6500 is ignored too, being 800 ms after it.
                if (currentTime - it.lastRefreshTime > 1000) {
                    it.defaultPreferences.edit()
                        .putString("practiceReviseCourseId", courseList[position]!!.courseId)
                        .apply()
                    it.defaultPreferences.edit()
                        .putString("practiceReviseCourseName", courseList[position]!!.courseName).apply()
                    it.defaultPreferences.edit()
                        .putString("practiceReviseCourseImage", courseList[position]!!.image).apply()
                    val intent = Intent(it, PracticeReviseActivity::class.java)
                    intent.putExtra("courseId", courseList[position]!!.courseId)
                    intent.putExtra("courseName", courseList[position]!!.courseName)
                    it.startActivity(intent)
                }
                it.lastRefreshTime = currentTime
            }
            1 -> (target as RecommendedDocFragment).let {
                val docsList = data as RecommendationsResponse
                // Entries of tests must be non-null Content, else the cast or !! throws; the doc's
                // id, title and type go straight to openDocument.
                val doc = docsList.tests[position] as Content?
                AnalyticsUtil.openDocument(it.activity, doc!!.contentId, doc.title, doc.type)
            }
            2 -> (target as PlansPurchaseFragment).let {
                val lastClickTimePracticeRevise = SystemClock.elapsedRealtime()
                if (lastClickTimePracticeRevise - it.lastClickTime > 1000) {
                    // Courses come from the fragment, not from data; data here is the bottom
                    // sheet, dismissed only after a tap passes the gate.
                    it.preferencesHelper().defaultPreferences.edit().putString("practiceReviseCourseId", it.courses!![position]!!.courseId).apply()
                    it.preferencesHelper().defaultPreferences.edit().putString("practiceReviseCourseName", it.courses!![position]!!.courseName).apply()
                    it.preferencesHelper().defaultPreferences.edit().putString("practiceReviseCourseImage", it.courses!![position]!!.image).apply()
                    val intent = Intent(it.requireActivity(), PracticeReviseActivity::class.java)
                    intent.putExtra("courseId", it.courses!![position]!!.courseId)
                    intent.putExtra("courseName", it.courses!![position]!!.courseName)
                    it.startActivity(intent)
                    (data as BottomSheetDialog).dismiss()
                }
                it.lastClickTime = lastClickTimePracticeRevise
            }
            else -> {
                val courseList = data as List<Course?>
                val activity = target as NewCompProfileActivity
                // Only this branch checks the position, so a tap outside the list does nothing
                // instead of throwing.
                if (position > -1 && position < courseList.size) {
                    val courseClickGA = FirebaseAnalytics.getInstance(activity)
                    courseClickGA.logEvent("OtherProfile_enrolled_courses", null)
                    AnalyticsUtil.openCourse(activity, courseList[position]!!.courseId)
                }
            }
        }
    }
}
