package com.valmerix.activity

import android.content.DialogInterface

/** Closing the thank-you dialog of a sent course request closes the form too. */
class ApplyCourseDismissListener(val callback: CreateCourseActivity.SubmitClickListener.ApplyCourseCallback) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        callback.submitListener.mActivity.finish()
    }
}
