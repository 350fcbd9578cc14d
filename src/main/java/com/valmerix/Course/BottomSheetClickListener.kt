/*
 * Handles a click inside a bottom sheet shown by CourseActivity: mode 0 resets the course schedule
 * and any other mode shares the course, each first logging an analytics event and dismissing the
 * sheet.
 */
package com.valmerix.Course

import android.text.TextUtils
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetClickListener(private val activity: CourseActivity, private val bottomSheetDialog: BottomSheetDialog, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                activity.viewModel.firebaseAnalytics.logEvent("CourseScr_plannerUpdateExit", null)
                activity.resetCourseSchedule()
                bottomSheetDialog.dismiss()
            }
            else -> {
                activity.viewModel.firebaseAnalytics.logEvent("Share_popup1_share", null)
                bottomSheetDialog.dismiss()
                // With no cached link yet, shareCourse is asked to produce one; otherwise the
                // existing link is reused for the screenshot share.
                if (TextUtils.isEmpty(activity.shareLink)) {
                    activity.shareCourse(0, 49, true)
                } else {
                    activity.takeAndShareScreenshot(0, activity.shareLink)
                }
            }
        }
    }
}
