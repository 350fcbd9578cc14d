/*
 * Runs one of three click behaviours chosen by the action code, and reads its three constructor
 * arguments as different types for each one. Action 0 sends written feedback from the course
 * screen's feedback bottom sheet. Action 1 starts a prepared intent from a sub-course bottom
 * sheet, stores a test click flag and logs an analytics event. Any other code opens the payment
 * screen from the learn tab's ad, passing category details. The arguments are cast only at click
 * time, so a caller must pass the types and order the chosen action expects, or the cast throws
 * ClassCastException.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.databinding.DialogFeedbackBinding
import com.valmerix.fragment.LearnFragment
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

class ClickActionListener2(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val feedbackBinding = first as DialogFeedbackBinding
                val activity = second as CourseActivity
                val bottomSheet = third as BottomSheetDialog
                val etComment = feedbackBinding.etComment
                // Feedback is sent only when the trimmed comment is non-empty and isInitialLoad is
                // still true. Otherwise the please-share-feedback toast is shown, and that
                // includes a second tap after a successful send, because isInitialLoad is cleared
                // below.
                if (!TextUtils.isEmpty(etComment.text.toString().trim()) && activity.isInitialLoad) {

                    // The score comes from what the rating listener stored earlier, for example
                    // 3.0 for Average or 1.0 for Poor.
                    val rating = activity.lastRating
                    activity.submitRating(
                        etComment.text.toString().trim(),
                        rating
                    )
                    // Dismissal is skipped once the host activity is finishing or destroyed.
                    if (!activity.getHostActivity().isDestroyed && !activity.getHostActivity().isFinishing) {
                        bottomSheet.dismiss()
                    }
                    activity.isInitialLoad = false
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(StringRes.please_share_your_feedback),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            1 -> {
                val activity = first as SubCourseActivity
                val intent = second as Intent
                val bottomSheet = third as BottomSheetDialog
                activity.startActivity(intent)
                // The key is the prefix joined to TestClickCount, so the prefix "abc" gives
                // "abcTestClickCount". The value is always written as 1, not incremented.
                activity.viewModel.defaultPreferences.edit().putInt(activity.viewModel.testKeyPrefix + "TestClickCount", 1).apply()
                activity.viewModel.firebaseAnalytics.logEvent(
                    "SubCourseScr_popup_prct_atmpt", null
                )
                bottomSheet.dismiss()
            }
            else -> {
                val fragment = first as LearnFragment
                // The same source label is also passed below in the source extra.
                CommonUtil.logPaymentSource(fragment.requireActivity(), "Learn Tab old Ad")
                val bundle = Bundle().apply {
                    putString(
                        "catId",
                        second as String
                    )
                    putString(
                        "catName",
                        third as String
                    )
                    putString("courseId", "0")
                    putString("source", "Learn Tab old Ad")
                    putString(
                        "ad_text",
                        fragment.binding.oldAdLayout.tvAdText.text.toString()
                    )
                }
                val intent = Intent(
                    fragment.activity,
                    SubscriptionPaymentActivity_Depricated::class.java
                )
                intent.putExtras(bundle)
                fragment.startActivity(intent)
                val bundle2 = Bundle().apply {
                    putString(
                        "Ad_Text_old",
                        fragment.binding.oldAdLayout.tvAdText.text.toString()
                    )
                }
                fragment.firebaseAnalytics.logEvent("Learn_Tab_Infinity_old_Ad_Click", bundle2)
            }
        }
    }
}
