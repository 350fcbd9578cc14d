package com.valmerix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the user_streaks table StreakProvider serves. Callers set _id themselves (the day of the
 * year), so a second insert with the same _id fails and the provider returns null. An upgrade
 * drops and recreates the table.
 */
public class StreakDbHelper extends SQLiteOpenHelper {

    public StreakDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user_streaks (_id INTEGER PRIMARY KEY, date TEXT NOT NULL, "
                + "duration INTEGER NOT NULL, streak_count INTEGER NOT NULL, "
                + "longest_streak INTEGER NOT NULL, total_learning_days INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS user_streaks");
        onCreate(db);
    }
}
