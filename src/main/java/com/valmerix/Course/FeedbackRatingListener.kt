/*
 * Reacts to the rating choice in the course screen's feedback bottom sheet: it logs every change
 * and stores the chosen score in the activity's lastRating. Excellent stores 5, sends the rating
 * at once with no comment and closes the sheet. Before that it wires listeners on the rating
 * panel's left and right views, and shows the panel while the stored rating_count is below 2.
 * Average (3) and Poor (1) hide the radio group and show the comment field, and the feedback send
 * button later submits that lastRating together with the comment.
 */
package com.valmerix.Course

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.databinding.DialogFeedbackBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class FeedbackRatingListener(
    private val activity: CourseActivity,
    private val feedbackBinding: DialogFeedbackBinding,
    private val bottomSheet: BottomSheetDialog
) : RadioGroup.OnCheckedChangeListener {

    /**
     * value is the id of the checked button. The three checks are independent, so an id that
     * matches none of them only logs the event.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, value: Int) {
        activity.viewModel.firebaseAnalytics.logEvent(
            "CourseScr_leavecourse_rating_click", null
        )
        if (value == ViewIds.rbExcellent) {
            activity.lastRating = 5.0f
            val bundle = Bundle().apply {
                putString("Screen_Name", "Course Screen")
            }
            activity.viewModel.firebaseAnalytics.logEvent("PlayStore_Rating_Shown", bundle)

            // The non-null assertion means appRaterPrefs must be set before an Excellent choice,
            // or this throws NullPointerException.
            val appRaterPrefs =
                activity.appRaterPrefs!!
            val ratingCount = appRaterPrefs.getInt("rating_count", 0)
            val ratingShortsBinding = feedbackBinding.rating
            // For example, a rating_count of 0 or 1 shows the panel, while 2 or more leaves its
            // visibility unchanged.
            if (ratingCount < 2) {
                ratingShortsBinding.root.visibility = View.VISIBLE
            }
            ratingShortsBinding.leftView.setOnClickListener(
                LeaveRatingListener(
                    activity,
                    bottomSheet,
                    1
                )
            )
            ratingShortsBinding.rightView.setOnClickListener(
                ShareRatingListener(
                    activity,
                    bottomSheet,
                    1
                )
            )
            activity.submitRating("", activity.lastRating)
            bottomSheet.dismiss()
        }
        val etComment = feedbackBinding.llComment
        val tvFeedbackTitle = feedbackBinding.tvFeedbackTitle
        val rgRating = feedbackBinding.rgRating
        if (value == ViewIds.rbAverage) {
            activity.lastRating = 3.0f
            rgRating.visibility = View.GONE
            tvFeedbackTitle.text =
                activity.getString(StringRes.please_share_your_feedback)
            etComment.visibility = View.VISIBLE
        }
        if (value == ViewIds.rbPoor) {
            activity.lastRating = 1.0f
            tvFeedbackTitle.text =
                activity.getString(StringRes.please_share_your_feedback)
            rgRating.visibility = View.GONE
            etComment.visibility = View.VISIBLE
        }
    }
}
