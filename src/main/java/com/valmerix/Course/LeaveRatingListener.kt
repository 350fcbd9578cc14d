package com.valmerix.Course

import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.util.CommonUtil

/** The rating row's "rate us": opens the app's store page and counts the rating given (kind 1: course page). */
class LeaveRatingListener(private val activity: CourseActivity, private val sheet: BottomSheetDialog, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.viewModel.firebaseAnalytics.logEvent("PlayStore_Rating_click", null)
        CommonUtil.updateRatingCount(activity, activity.appRaterPrefs!!)
        sheet.dismiss()
        runCatching {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        }
    }
}
