/*
 * Defines the content URIs for streak data: a base URI with its authority, and the daily_streaks
 * table URI built from it.
 */
package com.valmerix.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

public final class StreakContract {

    // Define base URI
    public static final Uri STREAK_URI = Uri.parse("content://com.valmerix.sat_streak_data");

    public static final class DailyStreaks implements BaseColumns {

        // Daily streaks URI
        public static final Uri DAILY_STREAKS_URI = Uri.withAppendedPath(STREAK_URI, "daily_streaks");
    }
}
