/*
 * Runs the click handlers of several bottom sheets through one listener, picking the handler by
 * the integer mode. holder, payload and owner are untyped, and the chosen branch casts them to the
 * types it expects. The caller has to put the objects in the slot order that matches the mode.
 * Mode 0 hands the click to ContentDisplayActivity. Mode 1 submits document feedback, mode 2 saves
 * an exam countdown, mode 3 opens a test result, and any other mode applies a referral code.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.FeedbackDialogBinding
import com.valmerix.datamodels.Test
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.MyActivityFragment
import com.valmerix.fragment.examBanner
import com.valmerix.ui.gifting.ui.SelectPlanFragment
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class BottomSheetClickListener(
    private val holder: Any,
    private val payload: Any,
    private val owner: Any,
    private val mode: Int,
) : View.OnClickListener {
    /**
     * Fixes mode 1 and reorders the arguments so that sheetRef goes to holder, binding to payload
     * and activity to owner, which is the order the mode 1 branch casts them in.
     */
    constructor(
        activity: DocViewerActivity,
        binding: FeedbackDialogBinding,
        sheetRef: Ref.ObjectRef<*>,
    ) : this(sheetRef, binding, activity, 1)

    /**
     * Nothing checks types at construction, so a wrong slot order only fails here, as a
     * ClassCastException at the first cast of the chosen branch.
     */
    override fun onClick(v: View) {
        when (mode) {
            // Passes the same three objects and the clicked view to a static handler, which does
            // all the work for this mode.
            0 -> ContentDisplayActivity.onFeedbackSubmitClick(owner as ContentDisplayActivity, payload as FeedbackDialogBinding, holder as Ref.ObjectRef<*>, v)
            1 -> {
                val activity = owner as DocViewerActivity
                val binding = payload as FeedbackDialogBinding
                val bottomSheetDialog = holder as Ref.ObjectRef<*>
                Toast.makeText(activity, "Thank you for your feedback!", Toast.LENGTH_SHORT).show()
                // rating_count counts as 0 when it is absent, and updateRatingCount runs only
                // while the count is below 3: a stored 2 runs it, a stored 3 does not.
                if (activity.mContVModel.getDefaultPreferences().getInt("rating_count", 0) < 3) {
                    CommonUtil.updateRatingCount(activity, activity.mContVModel.getDefaultPreferences())
                }
                binding.cdParent.visibility = View.GONE
                Bundle()
                val bundle = Bundle()
                bundle.putString("Screen_Name", "Document Screen")
                activity.mContVModel.getFirebaseAnalytics().logEvent("PlayStore_Rating_Given", bundle)
                // Sends the comment field with an empty string and false. The dialog comes out of
                // the Ref's element, which has to hold a BottomSheetDialog or the cast throws.
                activity.apiCallForRating(binding.etComment, "", false)
                (bottomSheetDialog.element as BottomSheetDialog).dismiss()
            }
            2 -> {
                val fragment = holder as LearnFragmentNew
                val dateStr = payload as String
                val dialog = owner as BottomSheetDialog
                // When the fragment is detached the whole branch is skipped, including the
                // dismiss, so the dialog stays open and requireActivity is never reached.
                if (fragment.isAdded) {
                    // The exam name is the enrolled category name plus " exam", so "Biology" is
                    // saved as "Biology exam". Each key is written through its own edit and apply.
                    fragment.learnViewModel.defaultPreferences.edit()
                        .putString("EXAMNAME", fragment.learnViewModel.catNameEnrolled + " exam")
                        .apply()
                    fragment.learnViewModel.defaultPreferences.edit().putString("EXAMDATE", dateStr).apply()
                    dialog.dismiss()
                    fragment.binding.examBanner.visibility = View.GONE
                    Toast.makeText(fragment.requireActivity(), "Countdown set! Your exam date has been saved.", Toast.LENGTH_LONG).show()
                    // Saving SHOW_EXAM_BANNER as false keeps the banner hidden after the view is
                    // rebuilt, not just in the view that is showing now.
                    fragment.learnViewModel.defaultPreferences.edit().putBoolean("SHOW_EXAM_BANNER", false).apply()
                    fragment.updateWatermark()
                }
            }
            3 -> {
                val sheetDialog = holder as BottomSheetDialog
                val myActivityFragment2 = payload as MyActivityFragment
                val test = owner as Test
                // The sheet is dismissed before any check, so it closes even when there is no
                // activity or the quiz data is incomplete.
                sheetDialog.dismiss()
                if (myActivityFragment2.getActivity() != null) {
                    // Both quizId and quizName have to be non-empty. If either is null or empty,
                    // the user gets a generic error toast and nothing opens.
                    if (TextUtils.isEmpty(test.quizId) || TextUtils.isEmpty(test.quizName)) {
                        Toast.makeText(myActivityFragment2.getActivity(), StringRes.something_went_wrong, Toast.LENGTH_LONG).show()
                    } else {
                        val bundle2 = Bundle()
                        // A null or empty courseId is sent as "-1". subCourseId and quizGuid are
                        // passed as they are, even when null.
                        bundle2.putString("courseId", if (!TextUtils.isEmpty(test.courseId)) test.courseId else "-1")
                        bundle2.putString("subCourseId", test.subCourseId)
                        bundle2.putString("quizId", test.quizId)
                        bundle2.putString("quizName", test.quizName)
                        bundle2.putString("quizGuid", test.quizGuid)
                        val intent = Intent(myActivityFragment2.getActivity(), TestResultActivity::class.java)
                        intent.putExtras(bundle2)
                        myActivityFragment2.requireActivity().startActivity(intent)
                    }
                }
            }
            else -> {
                val bottomSheetDialog2 = payload as BottomSheetDialog
                val selectPlanFragment = owner as SelectPlanFragment
                // The trim removes characters up to and including the space from both ends, so "
                // AB12 " becomes "AB12".
                val code = (holder as EditText).text.toString().trim { it <= ' ' }
                // A blank code leaves the sheet open and logs nothing.
                if (!TextUtils.isEmpty(code)) {
                    bottomSheetDialog2.dismiss()
                    selectPlanFragment.viewModel.referralCode.setValue(code)
                    selectPlanFragment.firebaseAnalytics.logEvent("Sub_input_have_a_referral_code_apply", null)
                }
            }
        }
    }
}
