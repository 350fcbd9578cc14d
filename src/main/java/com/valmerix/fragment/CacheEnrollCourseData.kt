/*
 * Caches the enrolled courses from a fetched course dictionary for LearnFragmentNew and acts on
 * them once. The enrolled list goes to CacheStore and, as JSON, to the view model's default
 * preferences, along with the category list and segment data when present, and it is appended to
 * the fragment's enrolledCourses. Then the first course's category id goes to analytics, and on a
 * first run with no content or test count, notifications are scheduled for up to five courses.
 */
package com.valmerix.fragment

import android.content.SharedPreferences
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.sqlite.CacheStore
import com.valmerix.util.AnalyticsUtil2
import com.google.gson.Gson

suspend fun LearnFragmentNew.cacheEnrollCourseData(courseItem: CourseDictionary?)
{
    // requireActivity below throws when the fragment is not attached, so a detached fragment
    // returns before anything is written.
    if (!isAdded) return
    val mActivity = requireActivity()
    // With a null courseItem this line still runs, and the !! in the next statement then throws
    // NullPointerException.
    CacheStore.save(mActivity, "enrolled_courses", Gson().toJson(courseItem?.getEnrolledCourses()))
    learnViewModel.defaultPreferences?.edit()?.putString(
        "enrolled_course",
        Gson().toJson(courseItem!!.getEnrolledCourses())
    )?.apply()

    if (courseItem!!.getCategoryList() != null)
    {
        learnViewModel.defaultPreferences?.edit()?.putString(
            "CAT_ARRAYLIST",
            Gson().toJson(courseItem.getCategoryList())
        )?.apply()
    }

    if (courseItem.getCategorySegData() != null)
    {
        learnViewModel.defaultPreferences?.edit()?.putString(
            "CAT_SEG_DATA",
            Gson().toJson(courseItem.getCategorySegData())
        )?.apply()
    }

    // A null enrolled list throws here. An empty list skips the block, so unattemptedTestCourses
    // is left as it was.
    courseItem.getEnrolledCourses()!!.let { enrolledCourses ->
        if (enrolledCourses.size != 0) {
            // Only the first course with a pending count above zero is changed. With pending
            // counts [0, 3, 5], only the second course gets its display count set to its total
            // count, and this happens before the list is serialised below.
            enrolledCourses.firstOrNull {
                it.getPendingCount() > 0
            }?.let { it.setDisplayCount(it.getTotalCount()) }
            enrolledCourses.also {
                // Appends instead of replacing, so a second call with the same data adds the same
                // courses again.
                this.enrolledCourses.addAll(it)
            }
            val gson = Gson()
            val x = gson.toJson(enrolledCourses)
            val defaultPreferences: SharedPreferences =
                learnViewModel.defaultPreferences
            defaultPreferences.edit().putString("unattemptedTestCourses", x).apply()
        }
    }

    // Save the primary bundle id of the category
    courseItem.getPrimaryBundleId()?.let { primaryBundleId ->
        androidx.compose.foundation.layout.E.a(this).putString("bundleId_primary_cat", primaryBundleId).apply()
    }

    // Collect the id of the first enrolled course, "0" if there is none
    val prefcatid = arrayListOf<String>()
    val catIdToLog: String = courseItem.getEnrolledCourses()?.firstOrNull()?.getCatId() ?: "0"
    prefcatid.add(catIdToLog)
    // isAdded is checked again before requireActivity, and userCacheManager is dereferenced with
    // !!.
    if (isAdded) {
        requireActivity().let {
            AnalyticsUtil2.updateCategoryIds(it, learnViewModel.userCacheManager!!, prefcatid)
        }
    }
    // Passes only when both stored counts are absent (-1) or not above zero and the initial
    // notification flag is unset. For example, content 0, test absent and flag false passes, while
    // test 2 skips. A null preferences throws here.
    if (((preferences!!.getInt("content", -1) <= 0) && (preferences!!.getInt("test", -1) <= 0) && (learnViewModel.defaultPreferences!!.getBoolean(
            "initial_course_notification",
            false
        ).not()))
    ) {
        // Any Exception is caught, including an out-of-range [0] on an empty list. The flag below
        // is then left unset, so a later call tries again.
        try {
            val notificationActivity = requireActivity()
            val firstCourse = courseItem.getEnrolledCourses()[0]
            val size = courseItem.getEnrolledCourses().size
            // Courses after the fifth are not passed. With size 3, courses 0, 1 and 2 are passed,
            // followed by two nulls.
            AnalyticsUtil2.scheduleCourseNotifications(
                notificationActivity,
                firstCourse,
                if (size > 1) courseItem.getEnrolledCourses()[1] else null,
                if (size > 2) courseItem.getEnrolledCourses()[2] else null,
                if (size > 3) courseItem.getEnrolledCourses()[3] else null,
                if (size > 4) courseItem.getEnrolledCourses()[4] else null
            )

            learnViewModel.defaultPreferences.edit()
                .putBoolean("initial_course_notification", true)
                .apply()

            // Two or more courses store index 3, and exactly one course stores 2.
            if (courseItem.getEnrolledCourses().size >= 2) {
                learnViewModel.defaultPreferences.edit()
                    .putInt("LAST_NOTIFICATION_INDEX", 3).apply()
            } else if (courseItem.getEnrolledCourses().size >= 1) {
                learnViewModel.defaultPreferences.edit()
                    .putInt("LAST_NOTIFICATION_INDEX", 2).apply()
            } else if (courseItem.getEnrolledCourses().size > 0) {
                learnViewModel.defaultPreferences.edit()
                    .putInt("LAST_NOTIFICATION_INDEX", 1).apply()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
