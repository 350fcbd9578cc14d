/*
 * Serves a single courses table of a local SQLite database through Android's ContentProvider
 * interface. A static UriMatcher maps the collection URI and any one-segment item URI to two
 * codes, and each operation switches on them. Item operations select rows by course_id, parsed
 * from the last segment as a number, instead of by _id. insert returns a URI ending in the
 * course_id, so the URI it returns can be passed straight back to the item operations.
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
 * Provider for authority com.valmerix.sat over the courses table of offline_courses.db. Item URIs
 * select by course_id, not by _id.
 */
public class CourseProvider extends ContentProvider {

    /**
     * Match codes for the collection and item URI shapes; they are compared only against
     * uriMatcher.match results.
     */
    private static final int COURSE = 100;
    private static final int COURSE_ID = 101;
    /**
     * The item pattern uses *, so any segment text matches it, but every COURSE_ID case reads the
     * segment with ContentUris.parseId, which throws NumberFormatException on text that is not a
     * number.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public CourseDbHelper dbHelper;

    static {
        uriMatcher.addURI("com.valmerix.sat" , "courses" , COURSE);
        uriMatcher.addURI("com.valmerix.sat" , "courses/*" , COURSE_ID);
    }

    @Override
    public final boolean onCreate() {
        Log.e("appstart" , " CourseDbHelper");
        // The helper is built from the context, the database file name, a null third argument and
        // the number 4; every later operation goes through it.
        dbHelper = new CourseDbHelper(getContext(), "offline_courses.db", null,
                4);
        return true;
    }

    /**
     * Returns an open cursor, which the caller must close. The item segment is parsed to a long
     * and turned back into text, so courses/0042 queries course_id=? with the argument "42".
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor;

        switch(uriMatcher.match(uri)){
            case COURSE:
                cursor = database.query("courses", projection,
                        selection, selectionArgs, null, null, sortOrder);
                break;

            case COURSE_ID:
                selection = "course_id=?";
                selectionArgs = new String[] {String.valueOf(ContentUris.parseId(uri))};
                cursor = database.query("courses", projection,
                        selection, selectionArgs, null, null, sortOrder);
                break;

            default:
                throw new IllegalArgumentException("Cannot query unknown URI " + uri);
        }

        // Registers the cursor under the request URI, so that a later notifyChange from insert,
        // update or delete on that URI tells its observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public final String getType(Uri uri) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case COURSE:
                return "vnd.android.cursor.dir/com.valmerix.sat/courses";

            case COURSE_ID:
                return "vnd.android.cursor.item/com.valmerix.sat/courses";

            default:
                throw new IllegalStateException("Unknown URI " + uri + " with match " + match);
        }
    }

    /**
     * Only the collection URI accepts inserts. course_id, course_string and course_date must all
     * be non-null, and the checks run before the writable database is opened. Inserting course_id
     * "42" returns courses/42.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        final int match = uriMatcher.match(uri);
        long id;

        switch(match) {
            case COURSE:
                if(values.getAsString("course_id") == null)
                    throw new IllegalArgumentException("Course requires a course id");

                if(values.getAsString("course_string") == null)
                    throw new IllegalArgumentException("Course requires data string");

                if(values.getAsString("course_date") == null)
                    throw new IllegalArgumentException("Course requires a date");

                id = dbHelper.getWritableDatabase().insert("courses", null, values);
                break;

            default:
                throw new IllegalArgumentException("Insertion is not supported for " + uri);
        }

        // SQLiteDatabase.insert returns -1 when the row was not written; the failure is logged,
        // and null is returned without any notification.
        if(id == -1){
            Log.e("CourseProvider" , "Failed to insert row for " + uri);
            return null;
        }

        getContext().getContentResolver().notifyChange(uri, null);
        // The appended value is the course_id, which item URIs select by.
        return Uri.withAppendedPath(uri, values.getAsString("course_id"));
    }

    /**
     * Item URIs overwrite the caller's selection with course_id=? and the parsed segment, so
     * courses/42 updates every row whose course_id is 42. Collection URIs keep the caller's
     * selection, and a null selection updates every row.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int match = uriMatcher.match(uri);
        switch(match){
            case COURSE:
                return updateCourse(uri, values, selection, selectionArgs);

            case COURSE_ID:
                selection = "course_id=?";
                selectionArgs = new String[] {String.valueOf(ContentUris.parseId(uri))};
                return updateCourse(uri, values, selection, selectionArgs);

            default:
                throw new IllegalArgumentException("Update is not supported for " + uri);
        }
    }

    /**
     * Each of the three columns may be left out, but a key that is present must not be null. Empty
     * values return 0 before the database is touched, and observers are notified only when rows
     * changed.
     */
    public final int updateCourse(Uri uri,ContentValues values, String selection, String[] selectionArgs){
        if(values.containsKey("course_id")){
            if(values.getAsString("course_id") == null)
                throw new IllegalArgumentException("Course requires a course id");
        }

        if(values.containsKey("course_string")){
            if(values.getAsString("course_string") == null)
                throw new IllegalArgumentException("Course requires data string");
        }

        if(values.containsKey("course_date")){
            if(values.getAsString("course_date") == null)
                throw new IllegalArgumentException("Course requires a date");
        }

        if(values.size() == 0)
            return 0;

        int updateCount = dbHelper.getWritableDatabase()
                .update("courses", values, selection, selectionArgs);
        if (updateCount != 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return updateCount;
    }

    /**
     * Deletes either by the caller's selection or by the parsed course_id, returns the count, and
     * notifies observers only when at least one row was removed.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        int rowsDeleted;

        final int match = uriMatcher.match(uri);
        switch(match){
            case COURSE:
                rowsDeleted = database.delete("courses" , selection , selectionArgs);
                break;

            case COURSE_ID:
                selection = "course_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                rowsDeleted = database.delete("courses" , selection, selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Deletion is not supported for " + uri);
        }

        if(rowsDeleted != 0)
            getContext().getContentResolver().notifyChange(uri , null);

        return rowsDeleted;
    }
}
