package com.valmerix.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * URI for the courses table, which is the base authority followed by "courses".
 */
public final class SatContract {

    // Define Sat base URI
    public static final Uri SAT_URI = Uri.parse("content://com.valmerix.sat");

    // Define all the tables

    /**
     * Inner class for courses table
     */
    public static final class Courses implements BaseColumns {
        // Define URI for the table
        public static final Uri COURSES_URI = Uri.withAppendedPath(SAT_URI, "courses");
    }
}
