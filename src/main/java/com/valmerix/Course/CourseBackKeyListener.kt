/*
 * Logs a locked-popup close event and finishes the course screen when the back key is released
 * while a dialog is showing.
 */
package com.valmerix.Course

import android.content.DialogInterface
import android.view.KeyEvent

class CourseBackKeyListener(val activity: CourseActivity) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Acting only on ACTION_UP handles each back press once, and returning true consumes it.
        return if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            activity.viewModel.firebaseAnalytics.logEvent("Course_halfScr_popup_locked_close", null)
            activity.finish()
            true
        } else false
    }
}
