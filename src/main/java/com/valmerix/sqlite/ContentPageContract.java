package com.valmerix.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * URIs for the content page tables, each built as the base URI plus one table segment.
 * DiscussOffline does not implement BaseColumns, so it has no _ID constant.
 */
public final class ContentPageContract {

    // Define the base URI
    public static final Uri CONTENT_PAGE_URI = Uri.parse("content://com.valmerix.satcontent_page");

    // Define inner classes for each table

    /**
     * Inner class for questions_offline table
     */
    public static final class QuestionsOffline implements BaseColumns {
        // Define URI for questions offline
        public static final Uri QUESTIONS_OFFLINE_URI = Uri.withAppendedPath(CONTENT_PAGE_URI, "questions_offline");
    }

    /**
     * Inner class for discuss_offline table
     */
    public static final class DiscussOffline {
        // Define URI for discuss
        public static final Uri DISCUSS_OFFLINE_URI = Uri.withAppendedPath(CONTENT_PAGE_URI, "discuss_offline");
    }

    /**
     * Inner class for content_page_offline table
     */
    public static final class ContentPageOffline implements BaseColumns {
        // Define URI for content_page_offline table
        public static final Uri CONTENT_PAGE_OFFLINE_URI = Uri.withAppendedPath(CONTENT_PAGE_URI, "content_page_offline");
    }
}
