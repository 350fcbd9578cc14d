/*
 * Shows a message in a short toast; call it on a thread with a Looper, such as the main thread.
 */
package com.valmerix.utilsk

import android.content.Context
import android.widget.Toast

/** Short messages to the user. */
object NotificationPermissionChecker {
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
