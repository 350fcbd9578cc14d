package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.datamodels.Test
import com.valmerix.fragment.AttemptedTestFragment
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager

/**
 * "Attempt again" in the sheet of an attempted test on my activity (kind 1): a user with a plan
 * starts the test again, another user is shown the plans of the category (catId, catName).
 * Offline, nothing is sent and the sheet stays.
 */
class BottomSheetActionListener(
    private val sheet: BottomSheetDialog,
    private val test: Test,
    private val fragment: AttemptedTestFragment,
    private val catId: String?,
    private val catName: String?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.requireActivity()
        if (!CommonUtil.isNetworkConnected(activity)) {
            androidx.compose.foundation.gestures.H.W(activity)
            return
        }
        sheet.dismiss()
        if (UserCacheManager(activity).isSubscribed) {
            AnalyticsUtil.startTest(activity, test.quizId, test.quizGuid, test.courseId)
        } else {
            val bundle = Bundle()
            bundle.putString("catId", catId)
            bundle.putString("catName", catName)
            bundle.putString("courseId", test.courseId)
            bundle.putString("source", "Attempted Tests")
            activity.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtras(bundle))
        }
    }
}
