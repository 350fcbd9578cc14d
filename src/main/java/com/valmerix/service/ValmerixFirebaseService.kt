package com.valmerix.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valmerix.DrawableRes
import com.valmerix.StringRes
import com.valmerix.activity.NotificationActivity

/**
 * The app's push messages (Firebase Cloud Messaging): a message with a title or text is shown as a
 * notification that opens the notifications screen, with the message's data as its extras.
 */
class ValmerixFirebaseService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val title = message.notification?.title ?: message.data["title"]
        val text = message.notification?.body ?: message.data["body"] ?: message.data["message"]
        if (title.isNullOrEmpty() && text.isNullOrEmpty()) return
        val open = Intent(this, NotificationActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        message.data.forEach { (key, value) -> open.putExtra(key, value) }
        val id = (message.messageId ?: "$title$text").hashCode()
        show(this, id, title, text, PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
    }

    companion object {
        /** The app's notification channel. */
        const val DEFAULT_ID = "valmerix_default"

        /** Shows a notification of the app on its channel; a tap opens contentIntent. */
        @JvmStatic
        fun show(context: Context, id: Int, title: String?, text: String?, contentIntent: PendingIntent) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(NotificationChannel(DEFAULT_ID, context.getString(StringRes.notifications), NotificationManager.IMPORTANCE_DEFAULT))
            }
            val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(context, DEFAULT_ID) else Notification.Builder(context)
            manager.notify(id, builder.setSmallIcon(DrawableRes.ic_app_logo).setContentTitle(title).setContentText(text)
                .setStyle(Notification.BigTextStyle().bigText(text)).setAutoCancel(true).setContentIntent(contentIntent).build())
        }
    }
}
