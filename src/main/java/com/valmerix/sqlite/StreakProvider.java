/*
 * Serves daily streak rows from the user_streaks table through a content provider, routing each
 * request by its URI: either the whole collection, or one row keyed by the last path segment.
 * Every operation matches the URI first and throws on any other URI, and item requests replace the
 * caller's selection with a date filter. All calls share the helper made in onCreate. Writes
 * notify the request URI so cursors from query can refresh, and update sends both routes through
 * updateRows.
 */
package com.valmerix.sqlite;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

public class StreakProvider extends ContentProvider {

    public StreakDbHelper dbHelper;

    public static final UriMatcher URI_MATCHER;

    /**
     * Route codes from URI_MATCHER.match; any other URI yields NO_MATCH and reaches the default
     * branches.
     */
    private static final int
            ALL_DAILY_STREAKS = 100,
            SPECIFIC_DAILY_STREAK = 101;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        // getPath() gives "/daily_streaks"; substring(1) drops the leading slash, so the pattern
        // is "daily_streaks" as UriMatcher expects.
        URI_MATCHER.addURI(StreakContract.STREAK_URI.getAuthority(),
                StreakContract.DailyStreaks.DAILY_STREAKS_URI.getPath().substring(1), ALL_DAILY_STREAKS);
        URI_MATCHER.addURI(StreakContract.STREAK_URI.getAuthority(),
                StreakContract.DailyStreaks.DAILY_STREAKS_URI.getPath().substring(1)+"/*", SPECIFIC_DAILY_STREAK);
    }

    @Override
    public boolean onCreate() {
        // Create the database helper using the database name and version
        dbHelper = new StreakDbHelper(getContext(), "daily_streaks.db", null, 6);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Get readable database
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        // Cursor holding the query result
        Cursor cursor;

        /*
         * Select condition based on the matcher value
         *
         * Query the user_streaks table directly for all streaks
         * and by date for a specific one
         *
         */

        switch(URI_MATCHER.match(uri)) {
            case ALL_DAILY_STREAKS:
                // The collection route passes the caller's arguments straight through, so a null
                // selection returns every row.
                cursor = database.query("user_streaks", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case SPECIFIC_DAILY_STREAK:
                // Any caller selection is discarded: the row is chosen by its date column
                // equalling the final URI segment, which is bound as an argument rather than
                // spliced into SQL.
                selection = "date=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                cursor = database.query("user_streaks", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Cannot query unknown URI "+uri);
        }

        // Register for change notifications
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // get the match id from URI_MATCHER
        final int match = URI_MATCHER.match(uri);

        // Return the appropriate mime type
        switch(match) {
            case ALL_DAILY_STREAKS:
                return "vnd.android.cursor.dir/com.valmerix.sat_streak_data/daily_streaks";
            case SPECIFIC_DAILY_STREAK:
                return "vnd.android.cursor.item/com.valmerix.sat_streak_data/daily_streaks";
            default:
                throw new IllegalStateException("Unknown URI "+uri+" with match "+match);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {

        // Reject unsupported URIs
        final int match = URI_MATCHER.match(uri);
        // Only the collection URI accepts inserts; the new row's date comes from the values, not
        // from the path.
        if(match != ALL_DAILY_STREAKS)
            throw new IllegalArgumentException("Insertion is not supported for "+uri);

        // Check for null values in every column
        if(contentValues.getAsString("date") == null)
            throw new IllegalArgumentException("Streaks require a date");
        // getAsLong and getAsInteger return null both for a missing key and for a value they
        // cannot convert, so each check rejects either case.
        if(contentValues.getAsLong("duration") == null)
            throw new IllegalArgumentException("Streaks require a duration in seconds");
        if(contentValues.getAsInteger("streak_count") == null)
            throw new IllegalArgumentException("Insert query requires a streak count");
        if(contentValues.getAsInteger("longest_streak") == null)
            throw new IllegalArgumentException("Insert query requires longest streak count as well");

        // Insert the streak
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // insert returns the new row ID, or -1 on failure, which leads to the null result below.
        long id = database.insert("user_streaks", null, contentValues);

        Uri insertionUri;

        if(id != -1) {
            getContext().getContentResolver().notifyChange(uri, null);

            // The new URI ends in the row's date, which is what the item route filters by.
            insertionUri = Uri.withAppendedPath(uri, contentValues.getAsString("date"));
        }
        else {
            Log.e("StreakProvider", "Failed to insert row for "+uri);
            return null;
        }

        return insertionUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        // Get writable database reference
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // Track the no. of rows affected
        int rowsAffected;

        int match = URI_MATCHER.match(uri);

        switch (match) {
            case ALL_DAILY_STREAKS:
                rowsAffected = database.delete("user_streaks", selection, selectionArgs);
                break;
            case SPECIFIC_DAILY_STREAK:
                // As in query, the caller's selection is ignored, and the rows whose date equals
                // the last segment are removed.
                selection = "date=?";
                rowsAffected = database.delete("user_streaks", selection,
                        new String[]{uri.getLastPathSegment()});
                break;
            default:
                throw new IllegalArgumentException("Deletion is not supported for "+uri);
        }

        // Notify the change
        if(rowsAffected != 0)
            getContext().getContentResolver().notifyChange(uri, null);

        return rowsAffected;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection,
                      String[] selectionArgs) {

        // Declare a variable for rows affected
        int rowsAffected;

        int match = URI_MATCHER.match(uri);

        switch(match) {
            case ALL_DAILY_STREAKS:
                rowsAffected = updateRows(uri, contentValues, selection, selectionArgs);
                break;
            case SPECIFIC_DAILY_STREAK:
                selection = "date=?";
                selectionArgs = new String[] {uri.getLastPathSegment()};

                rowsAffected = updateRows(uri, contentValues, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Update is not supported for "+uri);
        }

        return rowsAffected;
    }

    /**
     * Performs the write for both update routes. Keys absent from the values are allowed, so
     * partial updates work; only date and duration are validated, and only when present. Empty
     * values return 0 without opening the database.
     */
    public final int updateRows(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {

        // Check for null values on date and duration
        if(contentValues.containsKey("date") && contentValues.getAsString("date") == null)
            throw new IllegalArgumentException("Streaks require a date");

        // containsKey comes first so a missing duration passes while an explicit null is rejected.
        if(contentValues.containsKey("duration") && contentValues.getAsLong("duration") == null)
            throw new IllegalArgumentException("Streaks require duration in seconds");

        // If there is no data, then don't update
        if(contentValues.size() == 0)
            return 0;

        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // Counts the rows matched by the selection; observers are notified only when it is
        // non-zero, so no-op updates trigger no reload.
        int rowsAffected = database.update("user_streaks", contentValues, selection, selectionArgs);

        // Notify observers and return updated count
        if(rowsAffected != 0)
            getContext().getContentResolver().notifyChange(uri, null);

        return rowsAffected;
    }
}
