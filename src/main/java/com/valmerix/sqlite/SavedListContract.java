package com.valmerix.sqlite;

import android.net.Uri;

/**
 * URI for saved lists, rows of list_name and list_data such as "courseId_list". They live in
 * ContentPageProvider's discuss list table, which is keyed by list_name.
 */
public final class SavedListContract {

    public static final class ListEntry {
        // Append a list name to address one list
        public static final Uri CONTENT_URI = ContentPageContract.DiscussOffline.DISCUSS_OFFLINE_URI;
    }
}
