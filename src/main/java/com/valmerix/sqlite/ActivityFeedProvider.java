/*
 * Serves three tables of a local SQLite database through Android's ContentProvider interface,
 * turning each content URI into a table name and a row filter. A static UriMatcher maps each URI
 * to one of six codes, a collection code and an item code per table, and query, getType, insert,
 * update and delete each switch on that code. Item codes replace the caller's selection with an
 * _id match built from the URI's last segment. Every operation goes through the one
 * ActivityFeedDbHelper that onCreate builds. Writes that change rows call notifyChange on the
 * request URI, and query registers its cursor on that same URI.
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

/**
 * Provider for authority com.valmerix.satactivity_feed over three tables in saved_activity_feed.db:
 * offline_feed, offline_question and offline_doc_video. Collection URIs use the caller's
 * selection, and item URIs select one row by _id.
 */
public class ActivityFeedProvider extends ContentProvider {

    /**
     * Match codes for the six URI shapes; each table has a collection code and an item code one
     * higher. They only need to be distinct from each other, because they are compared only
     * against the result of uriMatcher.match.
     */
    private static final int ACTIVITY_FEED_OFFLINE = 100;
    private static final int ACTIVITY_FEED_OFFLINE_ID = 101;
    private static final int TIMELINE_QUESTION = 500;
    private static final int TIMELINE_QUESTION_ID = 501;
    private static final int TIMELINE_DOC_VIDEO = 300;
    private static final int TIMELINE_DOC_VIDEO_ID = 301;

    /**
     * Filled once in the static block and read by every operation; a URI that fits no added
     * pattern matches NO_MATCH and reaches each switch's default branch.
     */
    public static final UriMatcher uriMatcher;
    /**
     * Assigned in onCreate; each operation asks it for a readable or writable database on every
     * call instead of keeping a database in a field.
     */
    public ActivityFeedDbHelper dbHelper;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // The feed item pattern uses *, so any text segment matches it, and its cases still read
        // the segment with ContentUris.parseId, which throws NumberFormatException on non-digits.
        uriMatcher.addURI("com.valmerix.satactivity_feed" ,"activity_feed_offline" ,ACTIVITY_FEED_OFFLINE);
        uriMatcher.addURI("com.valmerix.satactivity_feed" ,"activity_feed_offline/*" ,ACTIVITY_FEED_OFFLINE_ID);

        // The two timeline item patterns use #, which matches only digits, so
        // timeline_doc_video/abc matches nothing and reaches the default branch.
        uriMatcher.addURI("com.valmerix.satactivity_feed" ,"timeline_doc_video" ,TIMELINE_DOC_VIDEO);
        uriMatcher.addURI("com.valmerix.satactivity_feed" ,"timeline_doc_video/#" , TIMELINE_DOC_VIDEO_ID);

        uriMatcher.addURI("com.valmerix.satactivity_feed" ,"timeline_question" ,TIMELINE_QUESTION);
        uriMatcher.addURI("com.valmerix.satactivity_feed" ,"timeline_question/#" , TIMELINE_QUESTION_ID);
    }

    @Override
    public final boolean onCreate() {
        Log.e("appstart" , " ActivityFeedDbHelper");
        // The helper is built from the provider's context, the database file name, a null third
        // argument and the number 3; every later operation reads and writes through it.
        dbHelper = new ActivityFeedDbHelper(getContext() , "saved_activity_feed.db" ,
                null, 3);
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor;

        switch(uriMatcher.match(uri)){
            case ACTIVITY_FEED_OFFLINE:
                cursor = database.query("offline_feed" , projection ,
                        selection, selectionArgs, null, null, sortOrder);
                break;

            case ACTIVITY_FEED_OFFLINE_ID:
                // Item URIs overwrite the caller's selection and arguments instead of combining
                // with them, and the id is passed as a bound argument instead of being written
                // into the SQL text.
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                cursor = database.query("offline_feed" , projection ,
                        selection, selectionArgs, null, null, sortOrder);
                break;

            case TIMELINE_QUESTION:
                cursor = database.query("offline_question" , projection ,
                        selection, selectionArgs, null, null, sortOrder);
                break;

            case TIMELINE_DOC_VIDEO:
                cursor = database.query("offline_doc_video" , projection ,
                        selection, selectionArgs, null, null, sortOrder);
                break;

            case TIMELINE_QUESTION_ID:
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                cursor = database.query("offline_question" , projection ,
                        selection, selectionArgs, null, null, sortOrder);
                break;

            case TIMELINE_DOC_VIDEO_ID:
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                cursor = database.query("offline_doc_video" , projection ,
                        selection, selectionArgs, null, null, sortOrder);
                break;

            // Unknown URIs throw here, before any cursor is created.
            default:
                throw new IllegalArgumentException("Cannot query unknown URI " + uri);
        }

        // Registers the cursor under the request URI, so that a later notifyChange on that URI
        // from insert, update or delete tells the cursor's observers that its data changed.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Maps each match code to a MIME type: a dir type for collection URIs and an item type for
     * single-row URIs, each ending in the URI's own path name. Unknown URIs throw
     * IllegalStateException here, while the other operations throw IllegalArgumentException.
     */
    @Override
    public final String getType(Uri uri) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case ACTIVITY_FEED_OFFLINE:
                return "vnd.android.cursor.dir/com.valmerix.satactivity_feed/activity_feed_offline";

            case ACTIVITY_FEED_OFFLINE_ID:
                return "vnd.android.cursor.item/com.valmerix.satactivity_feed/activity_feed_offline";

            case TIMELINE_QUESTION:
                return "vnd.android.cursor.dir/com.valmerix.satactivity_feed/timeline_question";

            case TIMELINE_QUESTION_ID:
                return "vnd.android.cursor.item/com.valmerix.satactivity_feed/timeline_question";

            case TIMELINE_DOC_VIDEO:
                return "vnd.android.cursor.dir/com.valmerix.satactivity_feed/timeline_doc_video";

            case TIMELINE_DOC_VIDEO_ID:
                return "vnd.android.cursor.item/com.valmerix.satactivity_feed/timeline_doc_video";

            default:
                throw new IllegalStateException("Unknown URI " + uri + " with match " + match);
        }
    }

    /**
     * Only collection URIs accept inserts; item URIs reach the default branch and throw. Each
     * table requires its data column, and getAsString returns null both when the key is absent and
     * when it holds null, so both cases are rejected. On success the new row id is appended to the
     * URI, so row 12 in offline_question yields timeline_question/12, which matches
     * TIMELINE_QUESTION_ID.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        final int match = uriMatcher.match(uri);
        // The writable database is opened before the URI is checked, so an unsupported URI still
        // opens it before throwing.
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        long id;

        switch(match) {
            case ACTIVITY_FEED_OFFLINE:
                if(values.getAsString("feed_data") == null)
                    throw new IllegalArgumentException("feed requires data");
                id = database.insert("offline_feed" , null, values);
                break;

            case TIMELINE_QUESTION:
                if(values.getAsString("question_data") == null)
                    throw new IllegalArgumentException("timeline requires data");
                id = database.insert("offline_question" , null, values);
                break;

            case TIMELINE_DOC_VIDEO:
                if(values.getAsString("doc_video_data") == null)
                    throw new IllegalArgumentException("timeline requires data");
                id = database.insert("offline_doc_video" , null, values);
                break;

            default:
                throw new IllegalArgumentException("Insertion is not supported for " + uri);
        }

        // SQLiteDatabase.insert returns -1 when the row was not written; the failure is logged,
        // and null is returned without any change notification.
        if(id == -1){
            Log.e("ActivityFeedProvider" , "Failed to insert row for " + uri);
            return null;
        }

        // Observers of the collection URI are notified only after a row has actually been added.
        getContext().getContentResolver().notifyChange(uri , null);
        return ContentUris.withAppendedId(uri , id);
    }

    /**
     * Routes each URI to the helper for its table. Item URIs first replace the selection with
     * _id=? and the id from the last segment, so timeline_question/5 changes at most the row whose
     * _id is 5. Collection URIs pass the caller's selection through unchanged, and a null
     * selection updates every row. Returns the number of changed rows.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int match = uriMatcher.match(uri);
        switch(match){
            case ACTIVITY_FEED_OFFLINE:
                return updateFeed(uri , values , selection , selectionArgs);

            case ACTIVITY_FEED_OFFLINE_ID:
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                return updateFeed(uri , values , selection , selectionArgs);

            case TIMELINE_QUESTION:
                return updateQuestion(uri, values, selection, selectionArgs);

            case TIMELINE_QUESTION_ID:
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                return updateQuestion(uri, values, selection, selectionArgs);

            case TIMELINE_DOC_VIDEO:
                return updateDocVideo(uri, values, selection, selectionArgs);

            case TIMELINE_DOC_VIDEO_ID:
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                return updateDocVideo(uri, values, selection, selectionArgs);

            default:
                throw new IllegalArgumentException("Update is not supported for " + uri);
        }
    }

    /**
     * The uri argument is used only as the notification target; the rows that change depend on
     * selection alone. A missing feed_data key is allowed, which gives a partial update, but a key
     * that is present must not be null.
     */
    public final int updateFeed(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if(values.containsKey("feed_data")){
            if(values.getAsString("feed_data") == null)
                throw new IllegalArgumentException("offline feed requires data");
        }
        // Returns before touching the database, because SQLiteDatabase.update rejects empty
        // values.
        if(values.size() == 0)
            return 0;

        int updateCount = dbHelper.getWritableDatabase()
                .update("offline_feed", values, selection, selectionArgs);
        // Observers are notified only when at least one row changed, so an update that matches no
        // rows is silent.
        if (updateCount != 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return updateCount;
    }

    /**
     * Follows the same steps as updateFeed, but on offline_question, and question_data is the
     * column that may not be set to null.
     */
    public final int updateQuestion(Uri uri, ContentValues values,
                               String selection, String[] selectionArgs){
        if(values.containsKey("question_data")){
            if(values.getAsString("question_data") == null)
                throw new IllegalArgumentException("offline feed requires data");
        }
        if(values.size() == 0)
            return 0;

        int updateCount = dbHelper.getWritableDatabase()
                .update("offline_question", values, selection, selectionArgs);
        if (updateCount != 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return updateCount;

    }

    /**
     * Follows the same steps as updateFeed, but on offline_doc_video, and doc_video_data is the
     * column that may not be set to null.
     */
    public final int updateDocVideo(Uri uri, ContentValues values,
                               String selection, String[] selectionArgs){
        if(values.containsKey("doc_video_data")){
            if(values.getAsString("doc_video_data") == null)
                throw new IllegalArgumentException("offline feed requires data");
        }
        if(values.size() == 0)
            return 0;

        int updateCount = dbHelper.getWritableDatabase()
                .update("offline_doc_video", values, selection, selectionArgs);
        if (updateCount != 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return updateCount;
    }

    /**
     * Deletes from the matched table. An item URI removes at most the row with that _id, while a
     * collection URI with a null selection removes every row. Returns the number of deleted rows.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        int rowsDeleted;

        final int match = uriMatcher.match(uri);
        switch(match){
            case ACTIVITY_FEED_OFFLINE:
                rowsDeleted = database.delete("offline_feed" , selection , selectionArgs);
                break;

            case ACTIVITY_FEED_OFFLINE_ID:
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                rowsDeleted = database.delete("offline_feed" , selection , selectionArgs);
                break;

            case TIMELINE_QUESTION:
                rowsDeleted = database.delete("offline_question" , selection , selectionArgs);
                break;

            case TIMELINE_QUESTION_ID:
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                rowsDeleted = database.delete("offline_question" , selection , selectionArgs);
                break;

            case TIMELINE_DOC_VIDEO:
                rowsDeleted = database.delete("offline_doc_video" , selection , selectionArgs);
                break;

            case TIMELINE_DOC_VIDEO_ID:
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                rowsDeleted = database.delete("offline_doc_video" , selection , selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Deletion is not supported for " + uri);
        }

        // Deleting an id that does not exist gives 0, so no notification is sent.
        if(rowsDeleted != 0)
            getContext().getContentResolver().notifyChange(uri , null);

        return rowsDeleted;
    }
}
