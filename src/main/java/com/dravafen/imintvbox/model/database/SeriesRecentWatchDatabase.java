/*
 * Keeps one SQLite table of series progress rows, keyed by series_id and episode_id with a saved
 * position, and can empty that table in one call.
 */
package com.dravafen.imintvbox.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Series episodes recently watched (kept for the device, not per account).
 */
public class SeriesRecentWatchDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "series_recent_watch_db";
    /**
     * A higher version makes onUpgrade drop the table and create it again empty.
     */
    private static final int DATABASE_VERSION = 1;

    public SeriesRecentWatchDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE series_recent_watch (id INTEGER PRIMARY KEY AUTOINCREMENT, series_id TEXT, episode_id TEXT, name TEXT, position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS series_recent_watch");
        onCreate(db);
    }

    public void deleteALLSeriesRecentwatch() {
        // A null where clause deletes all rows of the table, whatever series they belong to.
        getWritableDatabase().delete("series_recent_watch", null, null);
    }
}
