/*
 * Handles the result of an UpdateCourseRating call for CourseActivity. On success it resets
 * ratingStatus to 0 and sets isInitialLoad. It then either sets ratingStatus to 1 for a five-star
 * rating or shows a thank-you bottom sheet that is dismissed after two seconds. On error it clears
 * isInitialLoad.
 */
package com.valmerix.Course

import android.os.Handler
import android.view.View
import com.valmerix.R
import com.valmerix.databinding.PlaystoreThankyouFeedbackBinding
import com.valmerix.datamodels.ApiResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.google.android.material.bottomsheet.BottomSheetDialog

class CourseRatingResolver(
    private val activity: CourseActivity,
    private val rating: Float,
    endDate: String?
) : ResponseResolver<ApiResponse>(activity, "UpdateCourseRating", endDate) {

    override fun success(s: ApiResponse) {
        activity.viewModel.ratingStatus.value = 0

        activity.isInitialLoad = true

        // Only an exact 5f takes this path; 4.5 or lower shows the sheet.
        if (rating == 5f) {
            activity.viewModel.ratingStatus.value = 1
        } else {
            val sheetBinding = PlaystoreThankyouFeedbackBinding.inflate(activity.getHostActivity().layoutInflater)
            val bsd = BottomSheetDialog(activity.getHostActivity())
            val tv = sheetBinding.thankYouView as android.widget.TextView
            tv.visibility = View.VISIBLE
            tv.text = activity.getHostActivity().resources.getString(R.string.your_feedback_matters_to_us2)
            bsd.setContentView(sheetBinding.root)
            // The sheet is always built, but it is shown, and its dismiss scheduled, only while
            // the activity is alive.
            if (!activity.isFinishing && !activity.isDestroyed) {
                bsd.show()
                Handler().postDelayed(
                    DismissRunnable(bsd, 0),
                    2000
                )
            }
        }
    }

    override fun onError(error: APIError) {
        activity.isInitialLoad = false
    }
}
