/*
 * Keeps six SQLite tables in one database file, and most methods are single deletes scoped by user
 * id and account kind. The import-status methods instead take the current account from
 * SharepreferenceDBHandler through mContext, so they act on whichever account is active when they
 * are called. saveImportStatus upserts: it updates a matching row and inserts one only when
 * nothing matched, so each user, kind and content type keeps a single row.
 * deleteExtraLiveRecentlyWatched trims the recent list by insertion order.
 */
package com.dravafen.imintvbox.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Per-account data: parental-control passwords, import status, EPG sources and programmes,
 * imported M3U streams, and recently watched live channels. Rows belong to a user id and an
 * account kind ("api", "onestream_api", "m3u").
 */
public class LiveStreamDBHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "iptv_live_streams.db";
    private static final int DATABASE_VERSION = 1;
    private static final int LIVE_RECENT_LIMIT = 15;
    private final Context mContext;

    public LiveStreamDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE password_status (user_id INTEGER, app_type TEXT, category_id TEXT, status TEXT)");
        db.execSQL("CREATE TABLE import_status (user_id INTEGER, app_type TEXT, type TEXT, status TEXT, source_ref TEXT, date TEXT)");
        db.execSQL("CREATE TABLE epg_sources (user_id INTEGER, app_type TEXT, name TEXT, url TEXT)");
        db.execSQL("CREATE TABLE epg (user_id INTEGER, app_type TEXT, channel_id TEXT, title TEXT, start TEXT, stop TEXT)");
        db.execSQL("CREATE TABLE m3u_streams (user_id INTEGER, category TEXT, name TEXT, url TEXT)");
        db.execSQL("CREATE TABLE live_recent (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, stream_id TEXT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping all six tables when the version rises discards every account's data; onCreate
        // then rebuilds them empty.
        for (String table : new String[]{"password_status", "import_status", "epg_sources", "epg", "m3u_streams", "live_recent"}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    /**
     * The array order matches the placeholders "user_id=? AND app_type=?" used by the delete
     * methods below.
     */
    private static String[] userArgs(int userId, String type) {
        return new String[]{String.valueOf(userId), type};
    }

    public void deletePasswordDataForUser(int userId, String type) {
        getWritableDatabase().delete("password_status", "user_id=? AND app_type=?", userArgs(userId, type));
    }

    public void deleteImportStatusForUser(int userId, String type) {
        getWritableDatabase().delete("import_status", "user_id=? AND app_type=?", userArgs(userId, type));
    }

    public void deleteAllEPGSources(int userId, String type) {
        getWritableDatabase().delete("epg_sources", "user_id=? AND app_type=?", userArgs(userId, type));
    }

    /**
     * Clears every EPG programme of this user and kind; the epg table has no source_ref column, so
     * all of that pair's rows go.
     */
    public void makeEmptyEPGWithSourceRef(int userId, String type) {
        getWritableDatabase().delete("epg", "user_id=? AND app_type=?", userArgs(userId, type));
    }

    /**
     * m3u_streams has no app_type column, so only user_id narrows the delete.
     */
    public void makeEmptyAllTablesRecordsM3U(int userId) {
        getWritableDatabase().delete("m3u_streams", "user_id=?", new String[]{String.valueOf(userId)});
    }

    /**
     * Empties the epg table for every account at once.
     */
    public void makeEmptyEPG() {
        getWritableDatabase().delete("epg", null, null);
    }

    public int getEPGCount() {
        // Counts the rows of all accounts together; the long count is narrowed to int.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "epg");
    }

    /**
     * Import status of one kind of content ("all", "EPG", ...) for the current account.
     */
    public void updateImportStatus(String type, String status) {
        // Writes only status, so an existing row keeps its source_ref and date, while a newly
        // inserted row gets them as null.
        ContentValues values = new ContentValues();
        values.put("status", status);
        saveImportStatus(type, values);
    }

    public void updateDBStatusAndDate(String type, String status, String sourceRef, String date) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("source_ref", sourceRef);
        values.put("date", date);
        saveImportStatus(type, values);
    }

    private void saveImportStatus(String type, ContentValues values) {
        String[] args = currentUserArgs(type);
        SQLiteDatabase db = getWritableDatabase();
        // update returns the number of rows changed. Zero means no row exists yet for this user,
        // kind and type, so one is inserted with the three key columns added. Example: the first
        // call for "EPG" inserts a row, and later calls update it.
        if (db.update("import_status", values, "user_id=? AND app_type=? AND type=?", args) == 0) {
            values.put("user_id", args[0]);
            values.put("app_type", args[1]);
            values.put("type", type);
            db.insert("import_status", null, values);
        }
    }

    public ImportStatusModel getdateDBStatus(String type) {
        // try-with-resources closes the cursor on every path. A missing row yields null, so
        // callers must check for it before calling getStatus.
        try (Cursor cursor = getReadableDatabase().query("import_status", new String[]{"status", "date"},
                "user_id=? AND app_type=? AND type=?", currentUserArgs(type), null, null, null)) {
            return cursor.moveToFirst() ? new ImportStatusModel(cursor.getString(0), cursor.getString(1)) : null;
        }
    }

    /**
     * Reads the active account on every call, so switching accounts changes which rows later calls
     * touch.
     */
    private String[] currentUserArgs(String type) {
        return new String[]{String.valueOf(SharepreferenceDBHandler.getUserID(mContext)),
                SharepreferenceDBHandler.getCurrentAPPType(mContext), type};
    }

    /**
     * Keeps only the most recent LIVE_RECENT_LIMIT live channels.
     */
    public void deleteExtraLiveRecentlyWatched() {
        // AUTOINCREMENT ids only grow, so the highest ids are the newest: with ids 1 to 20, the
        // subquery keeps 6 to 20 and rows 1 to 5 are deleted. Rows of all users are counted
        // together.
        getWritableDatabase().execSQL("DELETE FROM live_recent WHERE id NOT IN (SELECT id FROM live_recent ORDER BY id DESC LIMIT ?)",
                new Object[]{LIVE_RECENT_LIMIT});
    }

    public void deleteALLLiveRecentlyWatched() {
        getWritableDatabase().delete("live_recent", null, null);
    }
}
