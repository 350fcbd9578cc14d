package com.valmerix.Course

import android.content.DialogInterface
import com.facebook.internal.WebDialog

/**
 * Case 0 closes the course screen; any other case cancels the given [WebDialog].
 */
class DialogCancelListener(val target: Any, val caseIndex: Int) : DialogInterface.OnCancelListener {
    /**
     * For case 0, cancelling the dialog ends the whole activity.
     */
    override fun onCancel(dialogInterface: DialogInterface?) {
        when (caseIndex) {
            0 -> (target as CourseActivity).finish()
            else -> (target as WebDialog).cancel()
        }
    }
}
