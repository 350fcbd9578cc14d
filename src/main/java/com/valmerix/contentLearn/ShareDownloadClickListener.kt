/*
 * Handles a document viewer click chosen by the action code fixed at construction. Code 0 logs a
 * share event and shares the cached deep link, or asks the activity to create one when that link
 * is null or empty, then closes the options dialog. Any other code runs only while online: it
 * logs, then downloads or prompts for a subscription.
 */
package com.valmerix.contentLearn

import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.gestures.H
import com.valmerix.util.CommonUtil

class ShareDownloadClickListener(private val activity: DocViewerActivity, private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                activity.mContVModel.firebaseAnalytics.logEvent("Share_popup2_share", null)
                if(TextUtils.isEmpty(activity.mContVModel.deepLinkCal))
                    activity.createShareLink(0, 12)
                else
                    activity.shareLink(0, activity.mContVModel.deepLinkCal!!)

                activity.getOptionsDialog().dismiss()
            }
            else -> {
                if (CommonUtil.isNetworkConnected(activity)) {
                    activity.mContVModel.firebaseAnalytics.logEvent("DocScr_download_btn_click", null)
                    // Only an explicit false opens the subscription dialog; a value that is still
                    // null goes straight to the download.
                    if(activity.mContVModel.isActiveSubscriptionOfCourseID.value == false)
                        activity.showSubscriptionDialog()
                    else
                        activity.downloadDocument()
                } else {
                    H.W(activity)
                }
            }
        }
    }
}
