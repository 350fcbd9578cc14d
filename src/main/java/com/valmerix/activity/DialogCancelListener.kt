package com.valmerix.activity

import android.content.DialogInterface

/** AllDocsOfCourses' locked-course dialog was cancelled: the fragment lets go of it. */
class DialogCancelListener(private val fragment: AllDocsOfCourses) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        fragment.lockedDialog = null
    }
}
