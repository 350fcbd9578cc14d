/*
 * Runs one deferred step chosen by a on two captured objects, b and c, casting each to the type
 * that case needs. Case 0 passes c to the activity's addObserverForBackInvoker. Case 1 works on a
 * notification's views, and case 2 hands a task source to FirebaseMessaging. Any other number
 * reaches the trailing call that passes an activity to q.a.
 */
package androidx.activity

import android.app.Activity
import android.app.NotificationManager
import android.os.Build
import android.widget.RemoteViews
import com.valmerix.ViewIds
import com.valmerix.service.ValmerixFirebaseService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging

class p(@JvmField val a: Int, @JvmField val b: Any, @JvmField val c: Any) :
    Runnable {
    override fun run() {
        val c = this.c
        val b = this.b
        when (a) {
            0 -> {
                val activity = b as ComponentActivity
                val dispatcher = c as C
                activity.addObserverForBackInvoker(dispatcher)
                return
            }

            1 -> {
                val id = ValmerixFirebaseService.DEFAULT_ID
                val contentView = b as RemoteViews
                val mNotificationManager = c as NotificationManager
                // The t.k call runs only on SDK 24 or newer, but notification 6432 is cancelled on
                // every SDK level.
                if (Build.VERSION.SDK_INT >= 24) {
                    androidx.emoji2.text.t.k(contentView, ViewIds.timerTV)
                }
                mNotificationManager.cancel(6432)
                return
            }

            2 -> {
                val firebaseMessaging = b as FirebaseMessaging
                val source = c as TaskCompletionSource<Void?>
                FirebaseMessaging.a(firebaseMessaging, source)
                return
            }
        }

        val clarityTracker = b as com.microsoft.clarity.f.q
        val activity = c as Activity
        com.microsoft.clarity.f.q.a(clarityTracker, activity)
        return
    }
}
