/*
 * Handles a document viewer click chosen by the action code fixed at construction. Code 0 asks for
 * storage permission on API 23 and above and closes the options dialog. Code 1 starts the unlock
 * payment flow when online, and any other code hides the unlock popup.
 */
package com.valmerix.contentLearn

import android.os.Build
import android.view.View
import androidx.compose.foundation.gestures.H
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.valmerix.util.CommonUtil
import kotlinx.coroutines.launch

class UnlockClickListener(private val activity: DocViewerActivity, private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.requestStoragePermission()
                }
                activity.getOptionsDialog().dismiss()
            }
            1 -> {
                if (!CommonUtil.isNetworkConnected(activity)) {
                    H.W(activity)
                } else {
                    // launch returns at once, so the payment screen opens without waiting for
                    // UnlockPaymentJob, which is cancelled if the activity's lifecycle is
                    // destroyed.
                    activity.lifecycleScope.launch(block = UnlockPaymentJob(activity))
                    activity.goToPaymentScreen("Content Page Unlock option")
                }
            }
            else -> {
                (activity.binding?.contentUnlock!!.unlockPopup.rootLayout as ConstraintLayout).visibility = View.GONE
            }
        }
    }
}
