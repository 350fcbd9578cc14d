package com.valmerix.customViews

import android.app.Activity

/** The shared progress dialog under the name the result screens use (see [ProgressDialogHelper]). */
object CustomProgressDialog {
    /** Shows the progress dialog over activity, with message or a plain "Please wait...". */
    @JvmStatic
    fun show(activity: Activity, message: String?) = ProgressDialogHelper.show(activity, message ?: "Please wait...")

    @JvmStatic
    fun hide() = ProgressDialogHelper.dismiss()
}
