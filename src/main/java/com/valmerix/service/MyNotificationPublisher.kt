package com.valmerix.service

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat

/**
 * The target of the app's alarms: shows the notification they carry (title, text; its id is
 * offlineNotificationTypeID), which opens the screen of their "intent" extra, else the app.
 */
class MyNotificationPublisher : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val open = IntentCompat.getParcelableExtra(intent, "intent", Intent::class.java)
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val id = intent.getStringExtra("offlineNotificationTypeID")?.toIntOrNull() ?: 0
        ValmerixFirebaseService.show(context, id, intent.getStringExtra("title"), intent.getStringExtra("text"),
            PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
    }
}
