package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.StringRes
import com.valmerix.activity.TestResultActivity
import com.valmerix.datamodels.Test
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil

/**
 * "Attempt again" of AttemptedTestFragment's test sheet: a subscriber gets the test's modes, anyone
 * else the plans of the test's category (catId, catName). Offline, nothing happens and the sheet
 * stays.
 */
class ShowAttemptAgainClickListener(
    private val fragment: AttemptedTestFragment,
    private val sheet: BottomSheetDialog,
    private val test: Test,
    private val catId: String?,
    private val catName: String?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.getActivity() ?: return
        if (!CommonUtil.isNetworkConnected(activity)) {
            androidx.compose.foundation.gestures.H.W(activity)
            return
        }
        sheet.dismiss()
        if (fragment.hideAttemptIcon) {
            NavigationUtil.openTest(activity, test.testId, test.quizGuid, test.courseId)
        } else {
            val bundle = Bundle()
            bundle.putString("courseId", test.courseId)
            bundle.putString("catId", catId)
            bundle.putString("catName", catName)
            bundle.putString("source", "Attempted Tests")
            bundle.putString("id", "qid=" + test.testId)
            activity.startActivityForResult(Intent(activity, PaymentBaseActivity::class.java).putExtras(bundle), 200)
        }
    }
}

/** "View result" of AttemptedTestFragment's test sheet: the test's result screen. */
class ResultDetailClickListener(
    private val fragment: AttemptedTestFragment,
    private val sheet: BottomSheetDialog,
    private val test: Test
) : View.OnClickListener {
    override fun onClick(v: View) {
        sheet.dismiss()
        val activity = fragment.getActivity() ?: return
        if (TextUtils.isEmpty(test.quizId) || TextUtils.isEmpty(test.quizName)) {
            Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show()
            return
        }
        val bundle = Bundle()
        // An empty course id is sent as "-1", as the other attempted-test lists do.
        bundle.putString("courseId", if (!TextUtils.isEmpty(test.courseId)) test.courseId else "-1")
        bundle.putString("subCourseId", test.subCourseId)
        bundle.putString("quizId", test.quizId)
        bundle.putString("quizName", test.quizName)
        bundle.putString("quizGuid", test.quizGuid)
        activity.startActivity(Intent(activity, TestResultActivity::class.java).putExtras(bundle))
    }
}
