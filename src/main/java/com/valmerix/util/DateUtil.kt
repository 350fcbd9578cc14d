package com.valmerix.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates of the backend ("yyyy-MM-dd HH:mm:ss") as the forum shows them, and today's date. */
object DateUtil {
    private fun parse(date: String?): Date? = try {
        if (date.isNullOrEmpty()) null else SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date)
    } catch (e: ParseException) {
        null
    }

    /** "just now", "5 minutes ago", "3 hours ago" or "2 days ago"; null for a week or more ago, or no date. */
    @JvmStatic
    fun getTimeAgo(date: String?): String? {
        val time = parse(date) ?: return null
        val minutes = (System.currentTimeMillis() - time.time) / 60_000
        fun ago(n: Long, unit: String) = "$n $unit${if (n == 1L) "" else "s"} ago"
        return when {
            minutes < 1 -> "just now"
            minutes < 60 -> ago(minutes, "minute")
            minutes < 24 * 60 -> ago(minutes / 60, "hour")
            minutes < 7 * 24 * 60 -> ago(minutes / (24 * 60), "day")
            else -> null
        }
    }

    /** The day as "12 Mar 2024"; a date that does not parse, as it is. */
    @JvmStatic
    fun getFormattedDate(date: String?): String {
        val time = parse(date) ?: return date ?: ""
        return SimpleDateFormat("d MMM yyyy", Locale.US).format(time)
    }

    /** Whether dateTime (yyyy-MM-dd, with or without a time after it) is today's date. */
    @JvmStatic
    fun isToday(dateTime: String?): Boolean =
        dateTime != null && dateTime.startsWith(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))

    /** Whether a stamp (yyyy-MM-dd, as AnalyticsUtil2 writes them) is not of today (none is outdated too). */
    @JvmStatic
    fun isOutdated(stamp: String?): Boolean = stamp == null || AnalyticsUtil2.isNewDay(stamp)

    /** The moment millis as the backend writes dates ("yyyy-MM-dd HH:mm:ss"). */
    @JvmStatic
    fun toDateTime(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(millis))
}
