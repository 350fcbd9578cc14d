/*
 * Checks two ways the app posts notifications: an exact alarm whose broadcast goes to
 * MyNotificationPublisher, and a push message handed to ValmerixFirebaseService. Both tests read
 * the result from the shadow of the shared NotificationManager. They follow the notification's
 * content intent to the screen a tap would open. Each assertion depends on the delivered work
 * having run on the main looper first.
 */
package com.valmerix.service

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.valmerix.AppTestRunner
import com.valmerix.activity.NotificationActivity
import com.valmerix.activity.StreakDetailActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class NotificationPartsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun anAlarmOfTheAppShowsItsNotificationWhichOpensItsScreen() {
        // As the learn tab schedules its offer notifications.
        val publisher = Intent(app, MyNotificationPublisher::class.java)
            .putExtra("intent", Intent(app, StreakDetailActivityNew::class.java))
            .putExtra("title", "Score More in Less Time").putExtra("text", "Choose a plan today")
            .putExtra("offlineNotificationTypeID", "3180")
        // FLAG_IMMUTABLE is required for PendingIntents on API 31 and higher. FLAG_UPDATE_CURRENT
        // replaces the extras of any earlier PendingIntent with the same request code.
        val alarm = PendingIntent.getBroadcast(app, 374, publisher, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        (app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000, alarm)
        // Instead of advancing the clock by a second, the test takes the scheduled alarm out of
        // the shadow and sends its PendingIntent directly. The two !! fail the test if nothing was
        // scheduled.
        shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!.operation!!.send()
        // The broadcast is dispatched on the main looper, so the looper must be idled before the
        // notification exists.
        ShadowLooper.idleMainLooper()

        // The notification is expected under the id given by the offlineNotificationTypeID extra,
        // read as a number, so 3180 here.
        val shown = shadowOf(manager).getNotification(3180)
        assertEquals("Score More in Less Time", shown.extras.getString("android.title"))
        assertEquals("Choose a plan today", shown.extras.getString("android.text"))
        assertEquals(ValmerixFirebaseService.DEFAULT_ID, shown.channelId)
        // The content intent is a PendingIntent, and its shadow's saved intent shows which
        // activity a tap would start.
        assertEquals(StreakDetailActivityNew::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aPushMessageIsShownAndOpensTheNotifications() {
        // setupService creates the service and runs onCreate, as the system would before
        // delivering a message.
        val service = Robolectric.setupService(ValmerixFirebaseService::class.java)
        val data = Bundle().apply {
            putString("google.message_id", "m-29")
            putString("title", "New test")
            putString("body", "A weekly test is live")
            putString("notificationType", "test")
        }
        // Delivers the message as the raw RECEIVE intent the messaging library handles. Each
        // message carries its own google.message_id because the library drops a message whose id
        // it has just seen.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(data))
        // single() also checks that exactly one notification was posted.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("New test", shown.extras.getString("android.title"))
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(NotificationActivity::class.java.name, open.component!!.className)
        assertEquals("test", open.getStringExtra("notificationType"))

        // A message with nothing to show shows nothing.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(Bundle().apply { putString("google.message_id", "m-30") }))
        // There is still one notification: the second message, with no title or body, added
        // nothing.
        assertTrue(shadowOf(manager).allNotifications.size == 1)
    }
}
