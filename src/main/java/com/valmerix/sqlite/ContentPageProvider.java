/*
 * Serves three tables of a local SQLite database through Android's ContentProvider interface.
 * Unlike a plain row-id provider, its item URIs mostly select by a text key taken straight from
 * the last path segment. A static UriMatcher maps each URI to one of seven codes; offline_content
 * has two item codes, one for a numeric row id and one for a text content_id. query, getType,
 * insert, update and delete each switch on that code and go through the ContentPageDbHelper that
 * onCreate builds. Row changes are reported through notifyChange on the request URI, except
 * inserts into offline_question_list.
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
 * Provider for authority com.valmerix.satcontent_page over offline_content, offline_discuss_list and
 * offline_question_list. Item URIs compare the text of the last path segment with content_id, _id,
 * list_name or post_id.
 */
public class ContentPageProvider extends ContentProvider {

    /**
     * Both CONTENT_PAGE_OFFLINE_URI and CONTENT_PAGE_OFFLINE_ID address single offline_content
     * rows; they differ only in the column matched, which is content_id for URI and _id for ID.
     */
    private static final int CONTENT_PAGE_OFFLINE = 200;
    private static final int CONTENT_PAGE_OFFLINE_URI = 201;
    private static final int CONTENT_PAGE_OFFLINE_ID = 202;
    private static final int DISCUSS_OFFLINE = 400;
    private static final int DISCUSS_OFFLINE_ID = 402;
    private static final int QUESTIONS_OFFLINE = 600;
    private static final int QUESTIONS_OFFLINE_ID = 601;

    /**
     * Filled once in the static block; URIs with no matching pattern reach each switch's default
     * branch.
     */
    public static final UriMatcher uriMatcher;
    /**
     * Assigned in onCreate; each operation asks it for a readable or writable database on every
     * call.
     */
    public ContentPageDbHelper dbHelper;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI("com.valmerix.satcontent_page" ,"content_page_offline" ,CONTENT_PAGE_OFFLINE);
        // A numeric segment is a row id (the URI that insert returns); the number goes first, as
        // the first pattern that fits wins.
        uriMatcher.addURI("com.valmerix.satcontent_page" ,"content_page_offline/#" ,CONTENT_PAGE_OFFLINE_ID);
        // Every segment that is not all digits lands here, so a content_id made only of digits is
        // looked up as an _id instead of a content_id.
        uriMatcher.addURI("com.valmerix.satcontent_page" ,"content_page_offline/*" ,CONTENT_PAGE_OFFLINE_URI);

        uriMatcher.addURI("com.valmerix.satcontent_page" ,"discuss_offline", DISCUSS_OFFLINE);
        // Discuss items are selected by list_name and question items by post_id, each using the
        // raw segment text with no number parsing.
        uriMatcher.addURI("com.valmerix.satcontent_page" ,"discuss_offline/*", DISCUSS_OFFLINE_ID);

        uriMatcher.addURI("com.valmerix.satcontent_page", "questions_offline", QUESTIONS_OFFLINE);
        uriMatcher.addURI("com.valmerix.satcontent_page","questions_offline/*", QUESTIONS_OFFLINE_ID);

    }

    @Override
    public final boolean onCreate() {
        Log.e("appstart" , " ContentPageDbHelper");
        // This helper is built from the context alone, so the database file name and its settings
        // are not chosen in this file.
        dbHelper = new ContentPageDbHelper(getContext());
        return true;
    }

    /**
     * Resolves the URI to a table and a filter and returns the open cursor, which the caller must
     * close. Item URIs bind the last segment exactly as it stands, so questions_offline/p-17 runs
     * post_id=? with the argument "p-17".
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor;

        switch(uriMatcher.match(uri)){
            case CONTENT_PAGE_OFFLINE:
                cursor = database.query("offline_content" , projection ,
                        selection, selectionArgs, null, null, sortOrder);
                break;

            case CONTENT_PAGE_OFFLINE_URI:
                // Overwrites the caller's selection, and because content_id is a plain column
                // match, every row with that content_id is returned.
                selection = "content_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                cursor = database.query("offline_content" , projection ,
                        selection, selectionArgs, null, null, sortOrder);
                break;

            case CONTENT_PAGE_OFFLINE_ID:
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                cursor = database.query("offline_content" , projection ,
                        selection, selectionArgs, null, null, sortOrder);
                break;

            case DISCUSS_OFFLINE:
                cursor = database.query("offline_discuss_list" , projection ,
                        selection , selectionArgs , null , null , sortOrder);
                break;

            case DISCUSS_OFFLINE_ID:
                selection = "list_name=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                cursor = database.query("offline_discuss_list" , projection ,
                        selection , selectionArgs , null , null , sortOrder);
                break;

            case QUESTIONS_OFFLINE:
                cursor = database.query("offline_question_list", projection,
                        selection, selectionArgs, null, null, sortOrder);
                break;

            case QUESTIONS_OFFLINE_ID:
                selection = "post_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                cursor = database.query("offline_question_list", projection,
                        selection, selectionArgs, null, null, sortOrder);
                break;

            default:
                throw new IllegalArgumentException("Cannot query unknown URI " + uri);
        }

        // Registers the cursor under the request URI, so that a later notifyChange on that URI
        // marks its data as changed for its observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    /**
     * Maps each match code to a dir or item MIME type. Both offline_content item codes return the
     * same item type, because they differ only in the column used to find the row.
     */
    @Override
    public final String getType(Uri uri) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case CONTENT_PAGE_OFFLINE:
                return "vnd.android.cursor.dir/com.valmerix.satcontent_page/content_page_offline";

            case CONTENT_PAGE_OFFLINE_URI:
                return "vnd.android.cursor.item/com.valmerix.satcontent_page/content_page_offline";

            case CONTENT_PAGE_OFFLINE_ID:
                return "vnd.android.cursor.item/com.valmerix.satcontent_page/content_page_offline";

            case DISCUSS_OFFLINE:
                return "vnd.android.cursor.dir/com.valmerix.satcontent_page/discuss_offline";

            case DISCUSS_OFFLINE_ID:
                return "vnd.android.cursor.item/com.valmerix.satcontent_page/discuss_offline";

            // Question URIs report the discuss list types
            case QUESTIONS_OFFLINE:
                return "vnd.android.cursor.dir/com.valmerix.satcontent_page/discuss_offline";

            case QUESTIONS_OFFLINE_ID:
                return "vnd.android.cursor.item/com.valmerix.satcontent_page/discuss_offline";

            default:
                throw new IllegalStateException("Unknown URI " + uri + " with match " + match);
        }
    }

    /**
     * Only the three collection URIs accept inserts. Each table requires both a key column and a
     * data column to be non-null; getAsString returns null both when the key is absent and when it
     * holds null. The returned URI carries the SQLite row id, not the key, so content row 9
     * returns content_page_offline/9, which matches CONTENT_PAGE_OFFLINE_ID and is read back by
     * _id.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        final int match = uriMatcher.match(uri);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        long id;

        switch(match) {
            case CONTENT_PAGE_OFFLINE:
                Log.e("deeplink"+match,"_____");
                if(values.getAsString("content_id") == null)
                    throw new IllegalArgumentException("Content requires a content id");

                if(values.getAsString("content_page_data") == null)
                    throw new IllegalArgumentException("Content requires data");

                id = database.insert("offline_content", null, values);
                break;

            case DISCUSS_OFFLINE:
                if(values.getAsString("list_name") == null)
                    throw new IllegalArgumentException("Content requires a guid");

                if(values.getAsString("list_data") == null)
                    throw new IllegalArgumentException("Content requires this field");

                id = database.insert("offline_discuss_list", null, values);
                break;

            case QUESTIONS_OFFLINE:
                if(values.getAsString("post_id") == null)
                    throw new IllegalArgumentException("Question requires a post id.");

                if(values.getAsString("post_data") == null)
                    throw new IllegalArgumentException("Question requires post data");

                id = database.insert("offline_question_list", null, values);
                break;

            default:
                throw new IllegalArgumentException("Insertion is not supported for " + uri);
        }

        // SQLiteDatabase.insert returns -1 when the row was not written; the failure is logged,
        // and null is returned without any notification.
        if(id == -1){
            Log.e("ContentPageProvider" , "Failed to insert row for " + uri);
            return null;
        }

        // Inserts into offline_question_list send no change notification, so cursors registered on
        // questions_offline are not told about new rows; the other two tables do notify.
        if(match != QUESTIONS_OFFLINE)
            getContext().getContentResolver().notifyChange(uri, null);

        return ContentUris.withAppendedId(uri, id);
    }

    /**
     * Routes each URI to its table's helper. Item URIs overwrite the selection with their key
     * column, so discuss_offline/weekly updates the rows whose list_name is "weekly". Collection
     * URIs keep the caller's selection, and a null selection updates every row.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int match = uriMatcher.match(uri);
        switch(match){
            case CONTENT_PAGE_OFFLINE:
                return updateContent(uri, values, selection, selectionArgs);

            case CONTENT_PAGE_OFFLINE_URI:
                selection = "content_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                return updateContent(uri , values , selection , selectionArgs);

            case CONTENT_PAGE_OFFLINE_ID:
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                return updateContent(uri , values , selection , selectionArgs);

            case DISCUSS_OFFLINE:
                return updateDiscussList(uri , values , selection , selectionArgs);

            case DISCUSS_OFFLINE_ID:
                selection = "list_name=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                return updateDiscussList(uri , values , selection , selectionArgs);

            case QUESTIONS_OFFLINE:
                return updateQuestionList(uri, values, selection, selectionArgs);

            case QUESTIONS_OFFLINE_ID:
                selection = "post_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                return updateQuestionList(uri, values, selection, selectionArgs);

            default:
                throw new IllegalArgumentException("Update is not supported for " + uri);
        }
    }

    /**
     * Both post_id and post_data may be left out, but a key that is present must not be null.
     * Empty values return 0 before the database is touched, because SQLiteDatabase.update rejects
     * them.
     */
    public final int updateQuestionList(Uri uri,ContentValues values, String selection, String[] selectionArgs) {
        if(values.containsKey("post_id")){
            if(values.getAsString("post_id") == null)
                throw new IllegalArgumentException("question requires a post id");
        }
        if(values.containsKey("post_data")){
            if(values.getAsString("post_data") == null)
                throw new IllegalArgumentException("question requires post data");
        }
        if(values.size() == 0)
            return 0;
        int updateCount = dbHelper.getWritableDatabase()
                .update("offline_question_list", values, selection, selectionArgs);
        // This is the only update helper in these providers that checks getContext() for null;
        // without a context it still returns the count but sends no notification.
        if (updateCount != 0 && getContext()!=null)
            getContext().getContentResolver().notifyChange(uri, null);
        return updateCount;
    }

    /**
     * Both list_name and list_data may be left out, but a key that is present must not be null.
     * Changing list_name through discuss_offline/weekly moves the rows to a new name, so the same
     * item URI stops finding them afterwards.
     */
    public final int updateDiscussList(Uri uri,ContentValues values, String selection, String[] selectionArgs) {
        if(values.containsKey("list_name")){
            if(values.getAsString("list_name") == null)
                throw new IllegalArgumentException("list requires a name");
        }
        if(values.containsKey("list_data")){
            if(values.getAsString("list_data") == null)
                throw new IllegalArgumentException("list requires data");
        }
        if(values.size() == 0)
            return 0;
        int updateCount = dbHelper.getWritableDatabase()
                .update("offline_discuss_list", values, selection, selectionArgs);
        if (updateCount != 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return updateCount;
    }

    /**
     * Both content_id and content_page_data may be left out, but a key that is present must not be
     * null. The notification goes to the request URI, so when content_id is changed through its
     * own item URI, observers of the old key's URI are told.
     */
    public final int updateContent(Uri uri,ContentValues values, String selection, String[] selectionArgs){
        if(values.containsKey("content_id")){
            if(values.getAsString("content_id") == null)
                throw new IllegalArgumentException("Content requires a guid");
        }

        if(values.containsKey("content_page_data")){
            if(values.getAsString("content_page_data") == null)
                throw new IllegalArgumentException("Content requires this field");
        }

        // Returns before touching the database, because SQLiteDatabase.update rejects empty
        // values.
        if(values.size() == 0)
            return 0;

        int updateCount = dbHelper.getWritableDatabase()
                .update("offline_content", values, selection, selectionArgs);
        if (updateCount != 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return updateCount;
    }

    /**
     * Item deletes match by content_id, _id, list_name or post_id in the same way as query. Unlike
     * insert, a delete from any of the three tables notifies observers when rows were removed.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        int rowsDeleted;

        final int match = uriMatcher.match(uri);
        switch(match){
            case CONTENT_PAGE_OFFLINE:
                rowsDeleted = database.delete("offline_content" , selection , selectionArgs);
                break;

            case CONTENT_PAGE_OFFLINE_URI:
                selection = "content_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsDeleted = database.delete("offline_content" , selection, selectionArgs);
                break;

            case CONTENT_PAGE_OFFLINE_ID:
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsDeleted = database.delete("offline_content" , selection, selectionArgs);
                break;

            case DISCUSS_OFFLINE:
                rowsDeleted = database.delete("offline_discuss_list" , selection , selectionArgs);
                break;

            case DISCUSS_OFFLINE_ID:
                selection = "list_name=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsDeleted = database.delete("offline_discuss_list" , selection , selectionArgs);
                break;

            case QUESTIONS_OFFLINE:
                rowsDeleted = database.delete("offline_question_list", selection, selectionArgs);
                break;

            case QUESTIONS_OFFLINE_ID:
                selection = "post_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsDeleted = database.delete("offline_question_list", selection, selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Deletion is not supported for " + uri);
        }

        // A delete that removes nothing returns 0 and sends no notification.
        if(rowsDeleted != 0)
            getContext().getContentResolver().notifyChange(uri , null);

        return rowsDeleted;
    }
}
