package com.valmerix.customViews

import android.app.Activity

/** The shared progress dialog under the name the result screens use (see [ProgressDialogHelper]). */
object CustomProgressDialog {
    /** Shows the progress dialog over activity, with message or a plain "Please wait...". */
    @JvmStatic
    fun show(activity: Activity, message: String?) = ProgressDialogHelper.show(activity, message ?: "Please wait...")

    /** As [show]; no activity shows nothing. */
    @JvmStatic
    fun showProgressDialog(activity: Activity?, message: String?) {
        if (activity != null) show(activity, message)
    }

    @JvmStatic
    fun hide() = ProgressDialogHelper.dismiss()
}
