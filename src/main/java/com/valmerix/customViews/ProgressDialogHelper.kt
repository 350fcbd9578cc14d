package com.valmerix.customViews

import android.app.Activity
import android.app.AlertDialog

/** One progress dialog at a time, with a message, over the screen that asked for it. */
object ProgressDialogHelper {
    private var dialog: AlertDialog? = null

    @JvmStatic
    fun show(activity: Activity, message: String) {
        dismiss()
        if (activity.isFinishing || activity.isDestroyed) return
        dialog = AlertDialog.Builder(activity).setMessage(message).setCancelable(false).show()
    }

    /** Shows "Please wait..." over activity; no activity shows nothing. */
    @JvmStatic
    fun show(activity: Activity?) {
        if (activity != null) show(activity, "Please wait...")
    }

    @JvmStatic
    fun dismiss() {
        runCatching { dialog?.dismiss() }
        dialog = null
    }
}
