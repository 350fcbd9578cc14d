package com.valmerix.util

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.datamodels.Course
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Analytics and reminder helpers of the learn tab. */
object AnalyticsUtil2 {
    /** The broadcast a course reminder sends when it is due. */
    const val ACTION_COURSE_REMINDER = "com.valmerix.COURSE_REMINDER"

    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    /** Logs where the user shares from (type 1: WhatsApp, else another app) with the text shared. */
    @JvmStatic
    fun logSource(type: Int, activity: Activity, firebaseAnalytics: com.google.firebase.analytics.FirebaseAnalytics, text: String) {
        val params = android.os.Bundle()
        params.putString("source", if (type == 1) "WhatsApp" else "Other")
        params.putString("text", text)
        firebaseAnalytics.logEvent("Share_source", params)
    }

    /** Whether prevDate (yyyy-MM-dd) is another day than today; an empty date counts as new. */
    fun isNewDay(prevDate: String): Boolean =
        prevDate != SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** Whether a list fetched on stamp (yyyy-MM-dd) is due again: it was fetched on another day, or never. */
    fun isValidHit(stamp: String?): Boolean = stamp == null || isNewDay(stamp)

    /** Today's date (yyyy-MM-dd), the stamp a cached list is saved with. */
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** Same as [isValidHit], under the recommended content's name. */
    fun isDateExpired(stamp: String?): Boolean = isValidHit(stamp)

    /** Tags the signed-in user's analytics with the ids of the categories the user studies. */
    fun updateCategoryIds(activity: Activity, userCacheManager: UserCacheManager, catIds: ArrayList<String>) {
        val analytics = FirebaseAnalytics.getInstance(activity)
        analytics.setUserId(userCacheManager.getUserId())
        analytics.setUserProperty("category_ids", catIds.joinToString(","))
    }

    /**
     * Schedules one reminder a day for each course given, the first one a day from now, so a new
     * user is led back to the courses just joined. A course slot left null schedules nothing.
     */
    fun scheduleCourseNotifications(activity: Activity, vararg courses: Course?) {
        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager? ?: return
        courses.forEachIndexed { index, course ->
            if (course == null) return@forEachIndexed
            val intent = Intent(ACTION_COURSE_REMINDER).setPackage(activity.packageName)
                .putExtra("title", "Continue " + course.title)
                .putExtra("text", "Pick up " + course.title + " where you left off")
                .putExtra("courseId", course.courseId)
            val pending = PendingIntent.getBroadcast(activity, 400 + index, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (index + 1) * DAY_MILLIS, pending)
        }
    }

    /**
     * Invites a friend with the user's referral code (kept as "user_coupon_code"): target 0 offers
     * every app that shares, another number WhatsApp; source says where it was asked from.
     */
    @JvmStatic
    fun openReferral(target: Int, activity: Activity, analytics: FirebaseAnalytics, source: String) {
        val params = android.os.Bundle()
        params.putString("source", source)
        analytics.logEvent("Referral_invite_share", params)
        val code = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity).getString("user_coupon_code", "")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.getString(com.valmerix.StringRes.invite_friends_message) + " " + code)
        if (target != 0) send.setPackage("com.whatsapp")
        activity.startActivity(Intent.createChooser(send, activity.getString(com.valmerix.StringRes.share)))
    }
}
