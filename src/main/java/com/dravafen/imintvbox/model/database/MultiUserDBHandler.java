/*
 * Stores accounts in one multiuser table keyed by auto_id. Lookups go through
 * getAutoIdLoggedInUser, which builds its where clause from five required values plus the optional
 * magportal2 and m3u_type; both checkregistration variants reduce to it and read -1 as no match.
 * Updates and deletes address a row by auto_id, through the shared update helper or a delete
 * limited by kind. readUsers turns cursor rows into MultiUserDBModel objects for both list
 * methods.
 */
package com.dravafen.imintvbox.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravafen.imintvbox.model.MultiUserDBModel;

import java.util.ArrayList;

/**
 * The saved accounts. An account is found by name, username, password, kind and the URL (or
 * playlist path) as entered; magportal2 and m3uType narrow the match only when given.
 */
public class MultiUserDBHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "multi_user_db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "multiuser";

    public MultiUserDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (auto_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " username TEXT, password TEXT, magportal TEXT, magportal2 TEXT, type TEXT,"
                + " logged_in_using TEXT, m3u_type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Saves type into both type and logged_in_using and leaves m3u_type null. Returns the new
     * auto_id, or -1 if SQLite's insert fails.
     */
    public long addmultiusers(String name, String username, String password, String magportal, String magportal2, String type) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("username", username);
        values.put("password", password);
        values.put("magportal", magportal);
        values.put("magportal2", magportal2);
        values.put("type", type);
        values.put("logged_in_using", type);
        return getWritableDatabase().insert(TABLE, null, values);
    }

    public boolean checkregistration(String name, String username, String password, String magportal, String type, String magportal2, String m3uType) {
        // True when any saved row matches; it does not tell which one.
        return getAutoIdLoggedInUser(name, username, password, magportal, type, magportal2, m3uType) != -1;
    }

    /**
     * As checkregistration, with the URL as entered in the edit dialog as a second form of it.
     */
    public boolean checkregistrationForMultiuserAapter(String name, String username, String password, String magportal, String type, String magportal2, String m3uType, String serverUrl) {
        // Tries magportal first and serverUrl only when that finds nothing, so either form of the
        // address counts as the same account.
        return checkregistration(name, username, password, magportal, type, magportal2, m3uType)
                || checkregistration(name, username, password, serverUrl, type, magportal2, m3uType);
    }

    public int getAutoIdLoggedInUser(String name, String username, String password, String magportal, String type, String magportal2, String m3uType) {
        String where = "name=? AND username=? AND password=? AND magportal=? AND type=?";
        ArrayList<String> args = new ArrayList<>();
        args.add(name);
        args.add(username);
        args.add(password);
        args.add(magportal);
        args.add(type);
        // A null or empty magportal2 adds no filter, so such a call matches rows whatever they
        // store there; the same holds for m3uType below.
        if (magportal2 != null && !magportal2.isEmpty()) {
            where += " AND magportal2=?";
            args.add(magportal2);
        }
        if (m3uType != null && !m3uType.isEmpty()) {
            where += " AND m3u_type=?";
            args.add(m3uType);
        }
        // Only the five required values can be null here, since the optional ones are added only
        // when non-empty. Any null returns -1 before the query binds its arguments.
        for (int i = 0; i < args.size(); i++) {
            if (args.get(i) == null) return -1;
        }
        // Sorting by auto_id makes duplicates resolve to the oldest row: if ids 3 and 7 both
        // match, 3 is returned.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"auto_id"}, where,
                args.toArray(new String[0]), null, null, "auto_id")) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    public ArrayList<MultiUserDBModel> getUserDetails(int userId) {
        // auto_id is the primary key, so the list holds one account or is empty.
        return readUsers("auto_id=?", new String[]{String.valueOf(userId)});
    }

    public ArrayList<MultiUserDBModel> getAllUsers() {
        return readUsers(null, null);
    }

    /**
     * A null where reads every row. Rows come in auto_id order, but the model carries no auto_id,
     * so a list entry alone does not tell its row's id.
     */
    private ArrayList<MultiUserDBModel> readUsers(String where, String[] args) {
        ArrayList<MultiUserDBModel> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, where, args, null, null, "auto_id")) {
            while (cursor.moveToNext()) {
                MultiUserDBModel model = new MultiUserDBModel();
                // Columns are looked up by name, so a column missing from the table throws instead
                // of reading the wrong one.
                model.setname(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                model.setusername(cursor.getString(cursor.getColumnIndexOrThrow("username")));
                model.setpassword(cursor.getString(cursor.getColumnIndexOrThrow("password")));
                model.setmagportal(cursor.getString(cursor.getColumnIndexOrThrow("magportal")));
                model.setmagportal2(cursor.getString(cursor.getColumnIndexOrThrow("magportal2")));
                model.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                model.setLogged_in_using(cursor.getString(cursor.getColumnIndexOrThrow("logged_in_using")));
                model.setM3uType(cursor.getString(cursor.getColumnIndexOrThrow("m3u_type")));
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Keeps the server URL the panel reported at the last login.
     */
    public void updateMultiUser(int userId, String magportal2) {
        // Touches only magportal2; every other column keeps its value.
        ContentValues values = new ContentValues();
        values.put("magportal2", magportal2);
        update(userId, values);
    }

    /**
     * Leaves type, logged_in_using and m3u_type unchanged.
     */
    public void updateEditMultiUserdetails(int userId, String name, String username, String password, String magportal, String magportal2) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("username", username);
        values.put("password", password);
        values.put("magportal", magportal);
        values.put("magportal2", magportal2);
        update(userId, values);
    }

    /**
     * Sets m3u_type but not magportal2, the M3U counterpart of updateEditMultiUserdetails.
     */
    public void updatemultiusersM3U(int userId, String name, String username, String password, String magportal, String m3uType) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("username", username);
        values.put("password", password);
        values.put("magportal", magportal);
        values.put("m3u_type", m3uType);
        update(userId, values);
    }

    private void update(int userId, ContentValues values) {
        // An auto_id with no row changes nothing and reports nothing, since the count of changed
        // rows is dropped.
        getWritableDatabase().update(TABLE, values, "auto_id=?", new String[]{String.valueOf(userId)});
    }

    public void deleteUserAPI(int userId) {
        // Deletes only when the row is of an API kind, so an M3U id passed here leaves the table
        // untouched; deleteUserM3U does the reverse.
        getWritableDatabase().delete(TABLE, "auto_id=? AND type IN (?, ?)",
                new String[]{String.valueOf(userId), "api", "onestream_api"});
    }

    public void deleteUserM3U(int userId) {
        getWritableDatabase().delete(TABLE, "auto_id=? AND type=?", new String[]{String.valueOf(userId), "m3u"});
    }
}
