package com.valmerix.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Small JSON values the app caches by key, kept in ContentPageProvider's offline content table
 * (the key as content_id, the value as content_page_data). Saving a key again replaces its value.
 */
public final class CacheStore {
    private CacheStore() {}

    private static Uri itemUri(String key) {
        return Uri.withAppendedPath(ContentPageContract.ContentPageOffline.CONTENT_PAGE_OFFLINE_URI, key);
    }

    public static void save(Context context, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("content_id", key);
        values.put("content_page_data", value);
        if (context.getContentResolver().update(itemUri(key), values, null, null) == 0) {
            context.getContentResolver().insert(ContentPageContract.ContentPageOffline.CONTENT_PAGE_OFFLINE_URI, values);
        }
    }

    /** The value saved under key, or null when there is none. */
    public static String get(Context context, String key) {
        try (Cursor cursor = context.getContentResolver().query(itemUri(key), new String[] {"content_page_data"}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
