package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.R
import com.valmerix.activity.TestResultActivity
import com.valmerix.datamodels.ContentItem
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil

/**
 * "View result" of a done test on the course page: branch 0 of the merged
 * CourseDialogClickListener alone, until that class comes in.
 */
class TestResultClickListener(private val activity: CourseActivity, private val test: ContentItem, private val sheet: BottomSheetDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        sheet.dismiss()
        if (!TextUtils.isEmpty(test.quizId) && !TextUtils.isEmpty(test.quizName)) {
            val extras = Bundle()
            extras.putString("courseId", activity.viewModel.courseId)
            extras.putString("subCourseId", activity.viewModel.courseId)
            extras.putString("quizId", test.quizId)
            extras.putString("quizName", test.quizName)
            extras.putString("quizGuid", test.quizGuid)
            activity.startActivity(Intent(activity, TestResultActivity::class.java).putExtras(extras))
        } else {
            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * "Attempt again" of a done test: for a user with a plan the one-time check opens the test's
 * modes, another user is shown the plans (branch 0 of the merged MultiClickListener alone, until
 * that class comes in). Offline, nothing is sent and the sheet stays.
 */
class AttemptAgainClickListener(private val activity: CourseActivity, private val test: ContentItem, private val sheet: BottomSheetDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (!CommonUtil.isOnline(activity)) {
            androidx.compose.foundation.gestures.H.W(activity)
            return
        }
        sheet.dismiss()
        if (activity.userCache!!.isSubscribed) {
            activity.checkOneTimeAttempt(test)
        } else {
            val bundle = Bundle()
            bundle.putString("courseId", activity.viewModel.courseId)
            bundle.putString("source", "Attempted Tests")
            bundle.putString("id", "qid=" + test.quizId)
            bundle.putInt("bundleId", activity.bundleId)
            bundle.putBoolean("isInfinity", activity.viewModel.infinityLiveData.value ?: true)
            activity.startActivityForResult(Intent(activity, PaymentBaseActivity::class.java).putExtras(bundle), 200)
        }
    }
}
