package com.valmerix.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import com.valmerix.StringRes
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A screen's invitation to share the app: [showShareDialog] offers, a while later and only if the
 * screen is still up, to share [shareUrl]; the screen cancels [shareJob] when it stops.
 */
class TestTextState(val activity: Activity, val listener: Listener) {
    /** The screen that shows the invitation. */
    interface Listener

    var shareUrl: String? = null
    var shareJob: Job? = null

    fun showShareDialog() {
        shareJob?.cancel(null)
        shareJob = MainScope().launch {
            delay(DELAY_MILLIS)
            if (activity.isFinishing || activity.isDestroyed) return@launch
            AlertDialog.Builder(activity).setMessage(activity.getString(StringRes.invite_friends_message))
                .setPositiveButton(StringRes.share) { _, _ ->
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareUrl)
                    activity.startActivity(Intent.createChooser(send, activity.getString(StringRes.share)))
                }
                .setNegativeButton(StringRes.cancel, null).show()
        }
    }

    companion object {
        const val DELAY_MILLIS = 30_000L
    }
}
