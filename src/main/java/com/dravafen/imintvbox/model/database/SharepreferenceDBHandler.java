/*
 * Reads and writes single keys of one private preferences file through static methods, so every
 * caller shares the same stored values. Each setter uses apply(), which updates the in-memory copy
 * at once and writes to disk in the background. Each getter supplies its own default for a key
 * that was never set. Announcements are stored as raw JSON text and are parsed with Gson only when
 * they are read.
 */
package com.dravafen.imintvbox.model.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravafen.imintvbox.sbpfunction.pushnotificationpojo.getAnnouncementsFirebasePojo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Small app-wide values kept in shared preferences: the current account's id and kind, the
 * OneStream token, the ad-view counter and the update the server offered.
 */
public class SharepreferenceDBHandler {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sharedprefdbhandler", Context.MODE_PRIVATE);
    }

    public static void setUserID(int userId, Context context) {
        prefs(context).edit().putInt("userID", userId).apply();
    }

    public static int getUserID(Context context) {
        // -1 means no account has been chosen yet.
        return prefs(context).getInt("userID", -1);
    }

    public static void setCurrentAPPType(String appType, Context context) {
        prefs(context).edit().putString("currentAPPType", appType).apply();
    }

    public static String getCurrentAPPType(Context context) {
        return prefs(context).getString("currentAPPType", "");
    }

    public static void setOneStreamToken(String token, Context context) {
        prefs(context).edit().putString("oneStreamToken", token).apply();
    }

    public static String getOneStreamToken(Context context) {
        return prefs(context).getString("oneStreamToken", "");
    }

    public static void setEventAdsView(int count, Context context) {
        prefs(context).edit().putInt("eventAdsView", count).apply();
    }

    public static int getEventAdsView(Context context) {
        // Reads 0 until setEventAdsView is first called.
        return prefs(context).getInt("eventAdsView", 0);
    }

    public static void setUpdateVersionCode(Context context, String versionCode, String downloadLink, String versionName) {
        // The three values go in one edit, so a reader sees all three from the same call.
        prefs(context).edit().putString("updateVersionCode", versionCode)
                .putString("updateDownloadLink", downloadLink)
                .putString("updateVersionName", versionName).apply();
    }

    /**
     * Stores the announcements a push delivers: a JSON array of {"title", "message"}.
     */
    public static void setAnnouncementsList(String announcements, Context context) {
        prefs(context).edit().putString("announcementsList", announcements).apply();
    }

    public static List<getAnnouncementsFirebasePojo> getAnnouncementsList(Context context) {
        try {
            // With nothing stored, Gson gets null and returns null. Text that is not a JSON array
            // of such objects throws and lands in the catch, which also returns null, so callers
            // must handle null.
            return new Gson().fromJson(prefs(context).getString("announcementsList", null),
                    new TypeToken<List<getAnnouncementsFirebasePojo>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
