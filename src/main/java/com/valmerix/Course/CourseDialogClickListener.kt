/*
 * Serves as one click listener for four dialogs or screens, chosen by the type passed to the
 * constructor. The three Any fields take a different meaning in each branch and are cast on click.
 * Type 0 closes a bottom sheet and opens a test result screen, and type 1 submits a rating comment
 * from a feedback sheet. Type 2 logs the click and opens the payment screen for a category, and
 * any other type sends a contact query from a plans fragment.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.valmerix.R
import com.valmerix.activity.TestResultActivity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.fragment.UnAttemptedTestFragment
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.databinding.FeedbackDialogBinding
import com.valmerix.databinding.InfinityFaqGiftBinding
import com.valmerix.datamodels.ContentItem
import kotlin.jvm.internal.Ref

class CourseDialogClickListener : View.OnClickListener {

    private var clickType = 0
    /**
     * Field contents by type: 0 holds sheet, ContentItem and CourseActivity; 1 holds a Ref to the
     * sheet, FeedbackDialogBinding and DocViewerActivity; 2 holds the fragment, category id and
     * category name; any other type holds InfinityFaqGiftBinding, a Ref to the sheet and
     * PlansPurchaseFragment.
     */
    private var mSheetDialog: Any? = null
    private var mTest: Any? = null
    private var courseActivity: Any? = null

    constructor(mSheetDialog: Any, mTest: Any, courseActivity: Any, type: Int) {
        this.clickType = type
        this.mSheetDialog = mSheetDialog
        this.mTest = mTest
        this.courseActivity = courseActivity
    }

    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                val mSheetDialog = mSheetDialog as BottomSheetDialog?
                val mTest = mTest as ContentItem?
                val courseActivity = courseActivity as CourseActivity?
                mSheetDialog?.dismiss()
                // The sheet is already dismissed when this check runs, so with a missing quizId or
                // quizName the user sees only the toast; null values count as empty.
                if (!TextUtils.isEmpty(mTest?.quizId) && !TextUtils.isEmpty(mTest?.quizName)) {
                    val extras = Bundle()
                    extras.putString(
                        "courseId",
                        courseActivity?.viewModel?.courseIdd
                    )
                    extras.putString(
                        "subCourseId",
                        courseActivity?.viewModel?.courseIdd
                    )
                    extras.putString(
                        "quizId",
                        mTest?.quizId
                    )
                    extras.putString(
                        "quizName",
                        mTest?.quizName
                    )
                    extras.putString(
                        "quizGuid",
                        mTest?.quizGuid
                    )
                    val replyQuiz = Intent(courseActivity, TestResultActivity::class.java)
                    replyQuiz.putExtras(extras)
                    courseActivity?.startActivity(replyQuiz)
                } else {
                    Toast.makeText(courseActivity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                }
            }

            1 -> {
                // The sheet arrives wrapped in Ref.ObjectRef, so the dialog dismissed is whatever
                // the holder points to at click time, not when the listener was built.
                val mSheetDialog = mSheetDialog as Ref.ObjectRef<*>
                val feedbackDialogBinding = mTest as FeedbackDialogBinding
                val mContext = courseActivity as DocViewerActivity
                (mSheetDialog.element as BottomSheetDialog).dismiss()
                feedbackDialogBinding.llComment.visibility = View.GONE
                feedbackDialogBinding.cardView.visibility = View.GONE
                // Sends the trimmed comment, even when empty, together with its EditText and
                // false.
                mContext.apiCallForRating(
                    feedbackDialogBinding.etComment,
                    feedbackDialogBinding.etComment
                    .text.toString().trim(), false)
                // After submitting, the rating group is shown again and the comment area stays
                // hidden.
                feedbackDialogBinding.rgRating.visibility = View.VISIBLE
                feedbackDialogBinding.llComment.visibility = View.GONE
                CommonUtil.hideKeyboard(mContext, feedbackDialogBinding.cardView)
            }

            2 -> {
                val unAttemptedTestFragment = mSheetDialog as UnAttemptedTestFragment
                val activity = unAttemptedTestFragment.parentActivity
                CommonUtil.trackClick(
                    activity,
                    "LearnTab Header Test"
                )
                val extras = Bundle()
                // In this branch mTest and courseActivity carry the category id and name as
                // strings, and courseId is fixed at "0".
                extras.putString("catId", mTest as String?)
                extras.putString("catName", courseActivity as String?)
                extras.putString("courseId", "0")
                extras.putString("source", "LearnTab Header Test")
                // binding must be non-null here; the ad text is read both for the payment extras
                // and for the analytics bundle below.
                extras.putString("ad_text", unAttemptedTestFragment.binding!!.infinityAdLayout.tvAdText.text.toString())
                val paymentIntent = Intent(unAttemptedTestFragment.parentActivity, PaymentBaseActivity::class.java)
                paymentIntent.putExtras(extras)
                unAttemptedTestFragment.startActivity(paymentIntent)
                val bundle: Bundle = Bundle().apply {
                    androidx.activity.b.l(unAttemptedTestFragment.binding!!.infinityAdLayout.tvAdText, this, "Ad_Text")
                }
                unAttemptedTestFragment.firebaseAnalytics!!.logEvent("LearnScr_headerTestScr_Infinity_Ad_click", bundle)
            }

            else -> {
                val binding = mSheetDialog as InfinityFaqGiftBinding
                val mdia = mTest as Ref.ObjectRef<*>
                val frg = courseActivity as PlansPurchaseFragment
                val et = binding.comment as EditText
                // Nothing is sent when the trimmed comment is blank. Otherwise the sheet is
                // dismissed only if it is still showing, then the trimmed text is sent.
                if (!TextUtils.isEmpty(et.text.toString().trim())) {
                    if ((mdia.element as BottomSheetDialog).isShowing) {
                        (mdia.element as BottomSheetDialog).dismiss()
                        Log.e("ddddd", "2149dismissed")
                    }
                    frg.sendContactUsQuery(et.text.toString().trim(), false)
                } else {
                    Toast.makeText(frg.requireActivity(), "Please explain your problem", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
