/*
 * Handles the attempted-tests sheet's attempt-again click, checking the host activity and network
 * before either opening the test or starting the payment screen for a result.
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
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
        // A detached fragment has no activity, so the click does nothing.
        val activity = fragment.getActivity() ?: return
        if (!CommonUtil.isNetworkConnected(activity)) {
            androidx.compose.foundation.gestures.H.W(activity)
            return
        }
        sheet.dismiss()
        // The fragment's hideAttemptIcon flag picks the branch.
        if (fragment.hideAttemptIcon) {
            NavigationUtil.openTest(activity, test.testId, test.quizGuid, test.courseId)
        } else {
            val bundle = Bundle()
            bundle.putString("courseId", test.courseId)
            bundle.putString("catId", catId)
            bundle.putString("catName", catName)
            bundle.putString("source", "Attempted Tests")
            // Sends the test as "qid=" plus its id, so test 42 goes as "qid=42".
            bundle.putString("id", "qid=" + test.testId)
            // The result comes back to the activity under request code 200.
            activity.startActivityForResult(Intent(activity, PaymentBaseActivity::class.java).putExtras(bundle), 200)
        }
    }
}
