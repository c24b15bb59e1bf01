/*
 * Creates one favourites table in its own database file and clears its rows by user_id.
 */
package com.dravafen.imintvbox.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Favourites of each account.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "favourites_db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favourites (user_id INTEGER, stream_id TEXT, type TEXT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION drops the table and every stored favourite before recreating it
        // empty.
        db.execSQL("DROP TABLE IF EXISTS favourites");
        onCreate(db);
    }

    public void deleteDataForUser(int userId) {
        // Removes every favourite of that user id, whatever its type; an id with no rows changes
        // nothing.
        getWritableDatabase().delete("favourites", "user_id=?", new String[]{String.valueOf(userId)});
    }
}
