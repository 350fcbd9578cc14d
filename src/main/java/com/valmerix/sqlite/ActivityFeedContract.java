package com.valmerix.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * URIs for the activity feed tables. Each table URI is the base authority plus the table name as
 * one path segment. The nested classes inherit the _ID and _COUNT column names from BaseColumns.
 */
public final class ActivityFeedContract {

    // Define the base URI
    public static final Uri ACTIVITY_FEED_URI = Uri.parse("content://com.valmerix.satactivity_feed");

    // Define inner classes for each table

    /**
     * Inner class for timeline_question table
     */
    public static final class TimelineQuestion implements BaseColumns {
        // Define URI for questions and discussions
        public static final Uri TIMELINE_QUESTION_URI = Uri.withAppendedPath(ACTIVITY_FEED_URI, "timeline_question");
    }

    /**
     * Inner class for timeline_doc_video table
     */
    public static final class TimelineDocVideo implements BaseColumns {
        // Define URI for documents and video
        public static final Uri TIMELINE_DOC_VIDEO_URI = Uri.withAppendedPath(ACTIVITY_FEED_URI, "timeline_doc_video");
    }

    /**
     * Inner class for activity_feed_offline table
     */
    public static final class ActivityFeedOffline implements BaseColumns {
        // Define URI for activity_feed_offline table
        public static final Uri ACTIVITY_FEED_OFFLINE_URI = Uri.withAppendedPath(ACTIVITY_FEED_URI, "activity_feed_offline");
    }
}
