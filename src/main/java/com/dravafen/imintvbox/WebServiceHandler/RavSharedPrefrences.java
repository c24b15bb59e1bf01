/*
 * Returns the security API's client key and salt as fixed constants, ignoring the context. It also
 * stores the approved service URL in a private preferences file. get_authurl yields an empty
 * string until set_authurl has run.
 */
package com.dravafen.imintvbox.WebServiceHandler;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The security API's client key and salt, and the service URL its last approval named.
 */
public class RavSharedPrefrences {

    private static final String PREFS_NAME = "RavSharedPrefrences";
    private static final String CLIENT_KEY = "YOUR_CLIENT_KEY";
    private static final String SALT = "YOUR_SALT";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String get_clientkey(Context context) {
        return CLIENT_KEY;
    }

    public static String get_salt(Context context) {
        return SALT;
    }

    /**
     * apply writes asynchronously, so get_authurl sees the value at once while it reaches disk
     * later.
     */
    public static void set_authurl(Context context, String authUrl) {
        prefs(context).edit().putString("authurl", authUrl).apply();
    }

    public static String get_authurl(Context context) {
        return prefs(context).getString("authurl", "");
    }
}
