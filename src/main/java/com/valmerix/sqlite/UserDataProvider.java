/*
 * Exposes one stored string from a private SharedPreferences file as a one-row cursor under the
 * single user_data URI. onCreate loads the preferences that query reads. getType reports an item
 * type, and insert, update and delete change nothing, returning null or 0.
 */
package com.valmerix.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class UserDataProvider extends ContentProvider {

    /**
     * Stays null when onCreate returns false, so query relies on onCreate having found a context.
     */
    public SharedPreferences prefs;

    public static final UriMatcher URI_MATCHER;

    private static final int USER_DATA = 101;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        // Only this exact path matches; any other path, including one with extra segments, yields
        // NO_MATCH.
        URI_MATCHER.addURI("com.valmerix.sat.userdata", "user_data", USER_DATA);
    }

    @Override
    public boolean onCreate() {
        if(getContext() == null)
            return false;

        // Obtain SharedPreferences object
        prefs = getContext().getSharedPreferences("com.valmerix.satuser_data", Context.MODE_PRIVATE);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Throw exception for unknown URI
        if(URI_MATCHER.match(uri) != USER_DATA)
            throw new IllegalArgumentException("Cannot query unknown URI "+uri);

        // Create a matrix-cursor and pass the column name
        MatrixCursor cursor = new MatrixCursor(new String[] {"data_saved"});

        // Add row containing the user's data
        cursor.addRow(new String[] {prefs.getString("prefs_user_data", "")});

        // Projection, selection and sort order are ignored. The result always has one column,
        // data_saved, and one row, which holds an empty string when the preference is unset.
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // get the match id from URI_MATCHER
        final int match = URI_MATCHER.match(uri);

        // Return the appropriate mime type
        if (match == USER_DATA) {
            return "vnd.android.cursor.item/com.valmerix.sat.userdata/user_data";
        } else {
            throw new IllegalStateException("Unknown URI "+uri+" with match "+match);
        }
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
