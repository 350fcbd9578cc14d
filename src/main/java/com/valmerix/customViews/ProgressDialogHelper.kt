package com.valmerix.customViews

import android.app.Activity
import android.app.AlertDialog

/** One progress dialog at a time, with a message, over the screen that asked for it. */
object ProgressDialogHelper {
    private var dialog: AlertDialog? = null

    /** Shows message over activity; no activity shows nothing. */
    @JvmStatic
    @JvmOverloads
    fun show(activity: Activity?, message: String = "Please wait...") {
        dismiss()
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        dialog = AlertDialog.Builder(activity).setMessage(message).setCancelable(false).show()
    }

    /** The default message's progress. */
    @JvmStatic
    fun showProgress(activity: Activity?) = show(activity)

    @JvmStatic
    fun isShowing(): Boolean = dialog?.isShowing == true

    @JvmStatic
    fun dismiss() {
        runCatching { dialog?.dismiss() }
        dialog = null
    }
}
