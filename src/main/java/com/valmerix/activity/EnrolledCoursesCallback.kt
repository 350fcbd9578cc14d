/*
 * Handles the enrolled-courses answer. A body's category list (empty if null) is stored on
 * whichever of two screens asked, and that screen's adapter is refreshed. A failed status or
 * missing body is wrapped in an HttpException and sent through onFailure, which toasts the error
 * unless the screen is finishing. Any other BaseActivity is left untouched on success.
 */
package com.valmerix.activity

import android.content.Context
import android.view.View
import android.widget.Toast
import com.valmerix.R
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.util.CommonUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Shows the user's categories of interest (the categoryList of getEnrolledCourses) on the screen
 * that asked: ChangeAddRemoveClassActivity (first three, with "View N more exams") or
 * LeaveCategoryActivity (all, to tick). params is the request's form, kept for the log.
 */
class EnrolledCoursesCallback(
    val activity: BaseActivity,
    val context: Context,
    val params: String
) : Callback<CourseDictionary> {
    override fun onResponse(call: Call<CourseDictionary>, response: Response<CourseDictionary>) {
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            // A non-2xx status and a network error end in the same toast.
            onFailure(call, HttpException(response))
            return
        }
        val categories = body.getCategoryList() ?: ArrayList()
        when (activity) {
            is ChangeAddRemoveClassActivity -> {
                activity.categoriesOfInterest = categories
                activity.enrolledCount = categories.size
                activity.adapter.displayCount = minOf(3, categories.size)
                // With 5 categories, three rows are shown and more = 2, so the link reads "View 2
                // more exams". With 3 or fewer, more is at most 0 and the link is hidden.
                val more = categories.size - 3
                if (more > 0) {
                    activity.binding.tvViewMoreExam.text = if (more == 1) "View $more more exam" else "View $more more exams"
                    activity.binding.tvViewMoreExam.visibility = View.VISIBLE
                } else {
                    activity.binding.tvViewMoreExam.visibility = View.GONE
                }
                activity.adapter.notifyDataSetChanged()
            }
            is LeaveCategoryActivity -> {
                activity.categoriesOfInterest = categories
                activity.categoryAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onFailure(call: Call<CourseDictionary>, t: Throwable) {
        // A closing screen gets no toast.
        if (activity.isFinishing) return
        Toast.makeText(context, CommonUtil.errorMessage(context, t), Toast.LENGTH_SHORT).show()
    }
}
