/*
 * Keeps one SQLite table of watch progress, where each row ties an account (user_id) to a stream
 * (stream_id) with a saved position, and rows of one account can be removed together.
 */
package com.dravafen.imintvbox.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Movies and episodes each account has started, with the position reached.
 */
public class RecentWatchDBHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "recent_watch_db";
    /**
     * Raising this number makes onUpgrade drop and rebuild the table, so every saved row is lost.
     */
    private static final int DATABASE_VERSION = 1;

    public RecentWatchDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE recent_watch (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, stream_id TEXT, name TEXT, position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS recent_watch");
        onCreate(db);
    }

    public void deletRecentWatchForThisUser(int userId) {
        // Removes every row whose user_id matches, and other accounts' rows stay; an id with no
        // rows deletes nothing.
        getWritableDatabase().delete("recent_watch", "user_id=?", new String[]{String.valueOf(userId)});
    }
}
