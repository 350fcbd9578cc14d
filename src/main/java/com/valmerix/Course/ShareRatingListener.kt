/*
 * Closes the sheet, then shares: with no share link yet it asks the activity to make one,
 * otherwise it passes the stored link on.
 */
package com.valmerix.Course

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The rating row's "share": shares the course (kind 1: course page). */
class ShareRatingListener(private val activity: CourseActivity, private val sheet: BottomSheetDialog, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        sheet.dismiss()
        // A null or empty shareLink takes the shareCourse path; any other link goes unchanged to
        // takeAndShareScreenshot.
        if (activity.shareLink.isNullOrEmpty()) activity.shareCourse(0, 49, true) else activity.takeAndShareScreenshot(0, activity.shareLink)
    }
}
