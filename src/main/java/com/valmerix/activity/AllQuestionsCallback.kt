/*
 * Fills MarkedForReviewActivity's list of marked questions from a "GetAllMarkedForReviewQuestions"
 * answer, or shows the placeholder with the error's message when the call fails. Both paths hide
 * the shimmer first. Success refills the activity's own markedQuestions list, which the adapter
 * already reads.
 */
package com.valmerix.activity

import android.app.Activity
import android.view.View
import com.valmerix.datamodels.Question
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

/** The marked questions for MarkedForReviewActivity: the list, or the empty or offline state. */
class AllQuestionsCallback(val activity: MarkedForReviewActivity, host: Activity, params: String) :
    ResponseResolver<ArrayList<Question>>(host, "GetAllMarkedForReviewQuestions", params) {
    override fun success(questions: ArrayList<Question>) {
        activity.binding.shimmerLayout.stopShimmer()
        activity.binding.shimmerLayout.visibility = View.GONE
        // Clearing and refilling the same list object lets the adapter pick up the new rows with a
        // plain notifyDataSetChanged.
        activity.markedQuestions.clear()
        activity.markedQuestions.addAll(questions)
        activity.testListAdapter.notifyDataSetChanged()
        // With an empty answer the no-data image shows, the attempt button hides and the subtitle
        // reads "0 questions".
        val empty = questions.isEmpty()
        activity.binding.ivNoData.visibility = if (empty) View.VISIBLE else View.GONE
        activity.binding.tvAttempt.visibility = if (empty) View.GONE else View.VISIBLE
        activity.binding.tvSubtitle.text = "${questions.size} questions"
    }

    override fun failure(error: APIError) {
        activity.binding.shimmerLayout.visibility = View.GONE
        activity.binding.placholder.root.visibility = View.VISIBLE
        activity.noInternetLayout.visibility = View.VISIBLE
        activity.placeholderText.text = error.message
    }
}
