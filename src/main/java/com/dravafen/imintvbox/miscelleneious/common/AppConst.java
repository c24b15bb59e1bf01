package com.dravafen.imintvbox.miscelleneious.common;

public class AppConst {

    // Which logins the app offers. HARDCODED and k12ee43cdsaceew32ljhlk1312c3c2DQff are false, so
    // every login goes through the security (licence) API first.
    public static final boolean HARDCODED = false;
    public static final boolean k12ee43cdsaceew32ljhlk1312c3c2DQff = false;
    public static final boolean XTREME_CODES = true;
    public static final boolean ONESTREAM_ACTIVE = true;
    public static final boolean M3U_ACTIVE = true;
    public static final boolean M3U_LINE_ACTIVE = true;
    public static final boolean MULTIUSER_ACTIVE = true;
    public static final boolean MultiDNS_And_MultiUser = true;
    public static final boolean CODE_ACTIVATOR = false;

    public static final String LOGIN_PREF_SERVER_URL_MAG = "serverUrlMAG";
    public static final String SCREEN_TYPE_TV = "tv";
    public static final String SCREEN_TYPE_MOBILE = "mobile";
    public static final String DefaultTimeFormat = "HH:mm";

    public static String SERVER_URL_FOR_MULTI_USER = "";
    public static String currentprofilename = "";
    public static boolean FROM_MULTIUSER_TO_LOGIN = false;
    public static boolean FROM_LOGIN_TO_MULTIUSER = false;
    public static boolean requestCompleted = false;
    public static boolean refText = false;
    public static int finalImageIndex = 0;

    // the app's credentials at its own API (TV codes, update check); placeholders the stand-in accepts
    public static final String FIREBASE_API_USERNAME = "api_user";
    public static final String FIREBASE_API_PASSWORD = "api_password";
    // Update check and image ads: the update action, and the ads panel's status ("1" shows ads)
    // and how many views come between two ads.
    public static final String ACTION_DOWNLOAD = "download";
    public static String SBP_ADD_STATUS = "0";
    public static int SBP_ADD_VIEWABLE_RATE = 3;
}
