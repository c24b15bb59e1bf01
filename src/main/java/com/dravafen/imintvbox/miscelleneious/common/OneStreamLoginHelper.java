/*
 * Signs a user into a OneStream server and then sends them to the import screen or the dashboard.
 * startProcess shows a spinner and runs MyNetworkConnectivityChecker. Once online, the candidate
 * servers come either from the typed URL alone or from the signed security service reply handled
 * in onPostSuccess. serverList is shared state used as a queue: storeServerUrlsOneStream saves its
 * head to the loginPrefsserverurl preferences and removes it, submitOneStreamToken posts the
 * credentials to that server, and failures loop back to try the next one until the list is empty.
 * A token leads to fetchuserinfo, which checks that the account is active, saves account details,
 * defaults and the multi-user profile, and starts the next screen; initializeDetails has to be
 * called before startProcess, since each step reads the fields it sets.
 */
package com.dravafen.imintvbox.miscelleneious.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.StringUtils;
import com.dravafen.imintvbox.WebServiceHandler.Globals;
import com.dravafen.imintvbox.WebServiceHandler.MainAsynListener;
import com.dravafen.imintvbox.WebServiceHandler.RavSharedPrefrences;
import com.dravafen.imintvbox.WebServiceHandler.Webservices;
import com.dravafen.imintvbox.miscelleneious.MyApplication;
import com.dravafen.imintvbox.model.database.ImportStatusModel;
import com.dravafen.imintvbox.model.database.LiveStreamDBHandler;
import com.dravafen.imintvbox.model.database.MultiUserDBHandler;
import com.dravafen.imintvbox.model.database.RecentWatchDBHandler;
import com.dravafen.imintvbox.model.database.SharepreferenceDBHandler;
import com.dravafen.imintvbox.view.activity.ImportOneStreamActivity;
import com.dravafen.imintvbox.view.activity.NewDashboardActivity;
import com.dravafen.imintvbox.view.ijkplayer.application.Settings;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the string listener so the security web service can report back through onPostSuccess
 * and onPostError. The fields carry the entered details and the remaining server candidates
 * between the asynchronous callbacks, so one instance serves one login attempt at a time.
 */
public class OneStreamLoginHelper implements MainAsynListener<String> {
    /**
     * Spinner shown for the whole attempt. It exists only when a context is given, and
     * dismissProgress closes it when the flow ends in a toast or a new screen.
     */
    private ProgressDialog progressDialog;
    /**
     * Queue of server base URLs still to try. storeServerUrlsOneStream takes and removes the head,
     * so each rejected server moves the attempt on. Example: a list of a and b tries a, then b
     * after a failure, then shows the invalid-account toast.
     */
    ArrayList<String> serverList = new ArrayList<>();
    private Context mContext;
    private Activity mActivity;
    private String mName;
    private String mUsername;
    private String mPassword;
    private LiveStreamDBHandler liveStreamDBHandler;
    /**
     * Preferences file holding the server URL currently being tried. submitOneStreamToken reads it
     * back to build the request, and fetchuserinfo reads it again when saving the login.
     */
    private SharedPreferences loginPreferencesServerURl;
    private SharedPreferences.Editor loginPreferencesServerURlPut;
    private RecentWatchDBHandler recentWatchDBHandler;
    /**
     * Set by initializeDetails. It only decides whether the already-registered case shows a "User
     * Already Exists" toast.
     */
    private boolean mEdit;
    /**
     * Server URL typed by the user. It becomes the only candidate when one of the single-URL flags
     * is set; otherwise the list comes from the security API.
     */
    private String mUrl;

    /**
     * Builds the database handlers and the preferences editor up front. storeServerUrlsOneStream
     * reuses that one editor for each server it tries.
     */
    public OneStreamLoginHelper(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
        liveStreamDBHandler = new LiveStreamDBHandler(context);
        recentWatchDBHandler = new RecentWatchDBHandler(context);
        loginPreferencesServerURl = context.getSharedPreferences("loginPrefsserverurl",
                Context.MODE_PRIVATE);
        loginPreferencesServerURlPut = loginPreferencesServerURl.edit();

        if (context != null) {
            // Configured so that neither back nor an outside tap closes the dialog; only
            // dismissProgress removes it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getResources().getString(R.string.please_wait));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
    }

    /**
     * Must run before startProcess, because the stored values feed the security signature, the
     * auth request body and the saved profile. Nothing is validated here, so empty strings are
     * passed on to the server unchanged.
     */
    public void initializeDetails(String name, String userName, String password, String url, boolean doEdit) {
        mEdit = doEdit;
        mName = name;
        mUsername = userName;
        mPassword = password;
        mUrl = url;
    }

    /**
     * Entry point. The spinner goes up first, then the connectivity check runs off the main
     * thread, and its onPostExecute decides where the server candidates come from.
     */
    public void startProcess() {
        showProgress();
        new MyNetworkConnectivityChecker().execute();
    }

    /**
     * Asks the security web service for the list of service URLs. The request carries an MD5
     * signature over the client key, salt, user slot, random number and device details.
     * onPostSuccess checks the reply against a hash of the same random number.
     */
    private void hitSecurityApi() {
        String str_currnt_app_version = MyApplication.appVersionName(mActivity);
        String android_version = MyApplication.deviceVersion();
        // Called only for its side effect, since the return value is dropped. Globals.RandomNumber
        // is read below in the signature and again when the reply is verified, so a change between
        // the two would make the hashes differ.
        MyApplication.getInstance().getRandomNumber();

        String security = "";
        // For the m3u app type the user slot of the signed string is the fixed word "playlist"
        // instead of the username. The u parameter below makes the same choice, so the signed
        // value and the sent value match.
        if (SharepreferenceDBHandler.getCurrentAPPType(mContext).equals("m3u")) {
            security = MyApplication.md5(
                    RavSharedPrefrences.get_clientkey(mContext) + "*" + RavSharedPrefrences.get_salt(mContext) + "-" +
                            "playlist" + "-" +
                            Globals.RandomNumber + "-" +
                            str_currnt_app_version + "-" +
                            "unknown" + "-" +
                            MyApplication.getDeviceName() + "-" +
                            android_version);

        } else {
            security = MyApplication.md5(
                    RavSharedPrefrences.get_clientkey(mContext) + "*" + RavSharedPrefrences.get_salt(mContext) + "-" +
                            mUsername + "-" +
                            Globals.RandomNumber + "-" +
                            str_currnt_app_version + "-" +
                            "unknown" + "-" +
                            MyApplication.getDeviceName() + "-" +
                            android_version);
        }
        // Webservices.getterList is a shared static list. A fresh list replaces it so parameters
        // from an earlier call are not sent again. SequrityLink then sends these parameters and
        // reports back to this object.
        Webservices.getterList = new ArrayList<>();
        Webservices.getterList.add(Webservices.P("m", "gu"));
        Webservices.getterList.add(Webservices.P("k", RavSharedPrefrences.get_clientkey(mActivity)));
        Webservices.getterList.add(Webservices.P("sc", security));
        if (SharepreferenceDBHandler.getCurrentAPPType(mContext).equals("m3u")) {
            Webservices.getterList.add(Webservices.P("u", "playlist"));
        } else {
            Webservices.getterList.add(Webservices.P("u", mUsername));
        }
        Webservices.getterList.add(Webservices.P("pw", "no_password"));
        Webservices.getterList.add(Webservices.P("r", Globals.RandomNumber));
        Webservices.getterList.add(Webservices.P("av", str_currnt_app_version));
        Webservices.getterList.add(Webservices.P("dt", "unknown"));
        Webservices.getterList.add(Webservices.P("d", MyApplication.getDeviceName()));
        Webservices.getterList.add(Webservices.P("do", android_version));
        Webservices.getWebservices.SequrityLink(OneStreamLoginHelper.this);
    }

    /**
     * Handles only replies for method 1; replies with other method codes are ignored. A valid
     * reply has status "true", a comma-separated list in su, and a signature sc equal to the MD5
     * of su, the salt and the random number joined by '*'. Only then is the list loaded and the
     * first server tried. Every other outcome closes the spinner, and most also show a toast.
     */
    @Override
    public void onPostSuccess(String response, int method, boolean isSucess) {
        if (isSucess) {
            if (method == 1) {
                try {
                    Globals.jsonObj = new JSONObject(response);
                    String status = Globals.jsonObj.getString("status");

                    if (status.equalsIgnoreCase("true")) {
                        // getString throws when su or ndd is missing. That lands in the outer
                        // catch, which only closes the spinner and logs the error.
                        String str_service_url = Globals.jsonObj.getString("su");
                        String str_ndd = Globals.jsonObj.getString("ndd");
                        long current_time = System.currentTimeMillis();
                        try {
                            RavSharedPrefrences.set_authurl(mActivity, Globals.jsonObj.optString("su"));
                            String HashKey = MyApplication.md5(
                                    Globals.jsonObj.optString("su") + "*" +
                                            RavSharedPrefrences.get_salt(mActivity) + "*" +
                                            Globals.RandomNumber);
                            // Example: with su "a,b", salt s and random number r, HashKey is md5
                            // of "a,b*s*r". The list becomes a and b only when sc equals that
                            // hash, ignoring case.
                            if (Globals.jsonObj.getString("sc").equalsIgnoreCase(HashKey)) {
                                // An empty su leaves serverList as it was. For a fresh helper that
                                // list is empty, so storeServerUrlsOneStream shows the
                                // invalid-account toast.
                                if (str_service_url != null && !str_service_url.equals("") && !str_service_url.isEmpty()) {
                                    String[] serversUrl = str_service_url.split(",");
                                    serverList = new ArrayList<>(Arrays.asList(serversUrl));
                                }
                                storeServerUrlsOneStream();
                            } else {
                                dismissProgress();
                                Toast.makeText(mContext,
                                        mContext.getResources().getString(R.string.could_not_connect),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            dismissProgress();
                            e.printStackTrace();
                        }
                    } else {
                        // Any status other than "true" (case ignored) is reported as a suspended
                        // account.
                        dismissProgress();
                        Toast.makeText(mContext,
                                mContext.getResources().getString(R.string.status_suspend),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    dismissProgress();
                    e.printStackTrace();
                }
            }
        } else {
            dismissProgress();
            Toast.makeText(mContext,
                    mContext.getResources().getString(R.string.could_not_connect),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Network failure of the security call. Both the dismiss and the toast are skipped when there
     * is no context.
     */
    @Override
    public void onPostError(int method) {
        if (mContext != null) {
            dismissProgress();
            Toast.makeText(mContext,
                    mContext.getResources().getString(R.string.could_not_connect),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void startLoginXtremeServer() {
    }

    /**
     * Takes the next candidate server: the head of serverList is trimmed, committed to preferences
     * and removed, then its auth call starts. The auth failure paths and an inactive user-info
     * result call this again, so the list drains one server per failure. Example: a list of " a "
     * and "b" saves "a" and leaves only "b".
     */
    void storeServerUrlsOneStream() {
        if (serverList != null && serverList.size() >= 1) {
            loginPreferencesServerURlPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG,
                    serverList.get(0).trim());
            // The value is written before removal because submitOneStreamToken takes the URL from
            // these preferences, not from the list.
            loginPreferencesServerURlPut.commit();
            serverList.remove(0);
            submitOneStreamToken();
        } else if (serverList != null && serverList.size() == 0) {
            dismissProgress();
            Toast.makeText(mContext, "Your Account is invalid or has expired !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gives the stored server URL a scheme and a trailing slash, records it as the multi-user
     * server, then posts the credentials to its auth path. Example: "host:8080" gets the http
     * scheme in front and a slash at the end, and play/b2c/v1/auth is appended for the request.
     */
    private void submitOneStreamToken() {
        String url = loginPreferencesServerURl.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG,
                "");
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // This static value is what fetchuserinfo is given and what the saved multi-user profile
        // stores, so it is set before the request goes out.
        AppConst.SERVER_URL_FOR_MULTI_USER = url;

        AndroidNetworking
                .post(url + "play/b2c/v1/auth")
                .addBodyParameter("username", mUsername)
                .addBodyParameter("password", mPassword)
                .addHeaders("Content-Type", "FormUrlEncoded")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("AUTH_API", "auth response received");
                        try {
                            // getString throws when auth_token is absent. The catch below treats
                            // that like a failed server and moves to the next one.
                            String token = response.getString("auth_token");
                            // When StringUtils.stringNotEmptyOrNull rejects the token, the flag
                            // AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff decides between two
                            // paths. One stores the token and goes on to user info; the other
                            // tries the next server.
                            if (!StringUtils.stringNotEmptyOrNull(token)) {
                                Log.e("AUTHAPI", "AUTHTOKEN IS EMPTY");
                                if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
                                    SharepreferenceDBHandler.setOneStreamToken(token, mContext);
                                    fetchuserinfo(AppConst.SERVER_URL_FOR_MULTI_USER);
                                } else {
                                    storeServerUrlsOneStream();
                                }

                            } else {
                                // Stored first, because fetchuserinfo reads the token back from
                                // SharepreferenceDBHandler rather than taking it as an argument.
                                SharepreferenceDBHandler.setOneStreamToken(token, mContext);
                                fetchuserinfo(AppConst.SERVER_URL_FOR_MULTI_USER);
                            }
                        } catch (Exception e) {
                            storeServerUrlsOneStream();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Any transport or HTTP error from this server moves on to the next
                        // candidate.
                        storeServerUrlsOneStream();
                    }
                });
    }

    /**
     * Confirms the login with the user-info endpoint. The reply counts only when user_info.auth is
     * a nonzero number and user_info.status is exactly "Active"; otherwise the next server is
     * tried. On success the method saves the account to several preference files, fills in
     * defaults that are still empty, records the multi-user profile and opens the import screen or
     * the dashboard.
     */
    private void fetchuserinfo(final String serverurl) {
        String token = SharepreferenceDBHandler.getOneStreamToken(mContext);
        // The app type is set before the request is sent, whatever its outcome.
        SharepreferenceDBHandler.setCurrentAPPType("onestream_api", mContext);

        // The token goes in the query string of a GET request to the server chosen by
        // submitOneStreamToken.
        AndroidNetworking.get(serverurl + "play/b2c/v1/user-info?token=" + token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("AUTH_API", String.valueOf(response));
                        try {
                            String auth = "1";
                            String status = "";
                            boolean authError = true;

                            if (response != null) {
                                // The response is parsed again from its string form. getJSONObject
                                // throws when user_info is missing, which ends in the
                                // JSONException handler rather than trying another server.
                                JSONObject jsonObject = new JSONObject(String.valueOf(response));
                                JSONObject userInfo = jsonObject.getJSONObject("user_info");
                                if (userInfo != null) {
                                    auth = userInfo.getString("auth");
                                    // Example: auth "1" with status "Active" clears authError.
                                    // auth "0", or status "Expired", keeps it set and sends the
                                    // flow to the next server.
                                    if (auth != null && Integer.valueOf(auth) != 0) {
                                        status = userInfo.getString("status");
                                        if (status != null && status.equals("Active")) {
                                            authError = false;
                                        }
                                    }
                                }
                            }

                            // authError starts true, so a null response also moves on to the next
                            // server.
                            if (authError) {
                                storeServerUrlsOneStream();
                            } else {
                                // The spinner closes before any screen or toast. Every field read
                                // below uses getString or getJSONArray, so a missing one falls
                                // into the JSONException handler.
                                dismissProgress();

                                JSONObject jsonObject = new JSONObject(String.valueOf(response));
                                JSONObject user_info = jsonObject.getJSONObject("user_info");
                                String username = user_info.getString("username");
                                String message = user_info.getString("message");
                                String exp_date = user_info.getString("expire_at");
                                String active_cons = user_info.getString("active_connections");
                                String created_at = user_info.getString("created_at");
                                String max_connections = user_info.getString("max_connections");
                                JSONArray allowed_output_formats = user_info.getJSONArray("allowed_output_formats");
                                JSONObject server_info = jsonObject.getJSONObject("server_info");
                                String time_now = server_info.getString("time_now");
                                String serverTimeZone = server_info.getString("timezone");

                                if (status.equals("Active")) {
                                    String user_server_url = mContext.getSharedPreferences(
                                            "loginPrefsserverurl", Context.MODE_PRIVATE)
                                            .getString(AppConst.LOGIN_PREF_SERVER_URL_MAG,
                                                    "")
                                            .toLowerCase();
                                    // Stores the credentials and the account details from
                                    // user_info under loginPrefs, replacing whatever account was
                                    // saved there before.
                                    SharedPreferences loginPreferences = mContext.getSharedPreferences(
                                            "loginPrefs", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor loginPrefsEditor = loginPreferences.edit();
                                    loginPrefsEditor.putString("username", mUsername);
                                    loginPrefsEditor.putString("password", mPassword);
                                    loginPrefsEditor.putString("auth", auth);
                                    loginPrefsEditor.putString("status", status);
                                    loginPrefsEditor.putString("expDate", exp_date);
                                    loginPrefsEditor.putString("activeCons", active_cons);
                                    loginPrefsEditor.putString("createdAt", created_at);
                                    loginPrefsEditor.putString("maxConnections", max_connections);
                                    loginPrefsEditor.putString("serverTimeZone", serverTimeZone);
                                    loginPrefsEditor.apply();

                                    SharedPreferences allowedFormatpreferences = mContext.getSharedPreferences(
                                            "allowedFormat", Context.MODE_PRIVATE);
                                    SharedPreferences timeFormatpref = mContext.getSharedPreferences(
                                            "timeFormat", Context.MODE_PRIVATE);
                                    SharedPreferences epgPref = mContext.getSharedPreferences(
                                            "epgchannelupdate", Context.MODE_PRIVATE);
                                    SharedPreferences automationUpdateChannelsPref = mContext.getSharedPreferences(
                                            "automation_channels", Context.MODE_PRIVATE);
                                    SharedPreferences automationUpdateEPGPref = mContext.getSharedPreferences(
                                            "automation_epg", Context.MODE_PRIVATE);

                                    SharedPreferences.Editor editor = allowedFormatpreferences.edit();
                                    SharedPreferences.Editor editorTimeFormat = timeFormatpref.edit();
                                    SharedPreferences.Editor editor_epgPref = epgPref.edit();
                                    SharedPreferences.Editor editor_automationUpdateChannelsPref = automationUpdateChannelsPref.edit();
                                    SharedPreferences.Editor editor_automationUpdateEPGPref = automationUpdateEPGPref.edit();
                                    SharedPreferences preferences = mContext.getSharedPreferences(
                                            "auto_start", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor autoStartEditor = preferences.edit();
                                    // full_epg is forced to true on each successful login, unlike
                                    // the settings below, which are written only while still
                                    // empty.
                                    if (autoStartEditor != null) {
                                        autoStartEditor.putBoolean("full_epg", true);
                                        autoStartEditor.apply();
                                    }
                                    // Both automation switches default to "checked" on first
                                    // login. Any non-empty value already stored is kept.
                                    String currStatus_channels_automation = automationUpdateChannelsPref.getString("automation_channels", "");
                                    if (currStatus_channels_automation.equals("")) {
                                        editor_automationUpdateChannelsPref.putString("automation_channels", "checked");
                                        editor_automationUpdateChannelsPref.apply();
                                    }
                                    String currStatus_auto_update_epg = automationUpdateEPGPref.getString("automation_epg", "");
                                    if (currStatus_auto_update_epg.equals("")) {
                                        editor_automationUpdateEPGPref.putString("automation_epg", "checked");
                                        editor_automationUpdateEPGPref.apply();
                                    }

                                    // Reset on each successful login, before any screen is
                                    // started.
                                    AppConst.FROM_MULTIUSER_TO_LOGIN = false;
                                    // The output format defaults to ts, but only when no format is
                                    // stored yet.
                                    String currentAlwdFormat = allowedFormatpreferences.getString("allowedFormat", "");
                                    if (currentAlwdFormat.equals("")) {
                                        editor.putString("allowedFormat", "ts");
                                        editor.apply();
                                    }
                                    // The default passed to getString is already
                                    // DefaultTimeFormat, so this writes only when an empty string
                                    // was stored explicitly.
                                    String currentTimeFormat = timeFormatpref.getString("timeFormat", AppConst.DefaultTimeFormat);
                                    if (currentTimeFormat.equals("")) {
                                        editorTimeFormat.putString("timeFormat", AppConst.DefaultTimeFormat);
                                        editorTimeFormat.apply();
                                    }
                                    // EPG channel update defaults to "all" when nothing is stored.
                                    String currentEPGUpdate = epgPref.getString("epgchannelupdate", "");
                                    if (currentEPGUpdate.equals("")) {
                                        editor_epgPref.putString("epgchannelupdate", "all");
                                        editor_epgPref.apply();
                                    }

                                    MultiUserDBHandler multiUserDBHandler = new MultiUserDBHandler(mContext);
                                    // The current profile goes to loginprefsmultiuser, including
                                    // the server chosen by submitOneStreamToken and the expiry
                                    // date.
                                    SharedPreferences prefs = mContext.getSharedPreferences(
                                            "loginprefsmultiuser", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor_multiUser = prefs.edit();
                                    editor_multiUser.putString("name", mName);
                                    editor_multiUser.putString("username", mUsername);
                                    editor_multiUser.putString("password", mPassword);
                                    editor_multiUser.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG,
                                            AppConst.SERVER_URL_FOR_MULTI_USER);
                                    editor_multiUser.putString("expDate", exp_date);
                                    editor_multiUser.apply();

                                    // When checkregistration returns false, the details are
                                    // written under the current user ID and the import screen
                                    // opens. When it returns true, the stored import status picks
                                    // the next screen.
                                    if (!multiUserDBHandler.checkregistration(mName, mUsername, mPassword,
                                            serverurl, "onestream_api", serverurl, "")) {
                                        multiUserDBHandler.updateEditMultiUserdetails(
                                                SharepreferenceDBHandler.getUserID(mContext), mName, mUsername, mPassword,
                                                AppConst.SERVER_URL_FOR_MULTI_USER, "");
                                        // A BadTokenException from the toast is caught, so the
                                        // dismiss and navigation below still happen.
                                        try {
                                            Toast.makeText(mContext, mContext.getResources().getString(R.string.user_added),
                                                    Toast.LENGTH_SHORT).show();
                                        } catch (WindowManager.BadTokenException e) {
                                            e.printStackTrace();
                                        }
                                        dismissProgress();
                                        // The import screen is started through mContext with an
                                        // intent built on the application context.
                                        Intent mainIntent = new Intent(mContext.getApplicationContext(),
                                                ImportOneStreamActivity.class);
                                        mContext.startActivity(mainIntent);
                                    } else {
                                        dismissProgress();
                                        if (mEdit) {
                                            Toast.makeText(mContext, "User Already Exists ", Toast.LENGTH_SHORT).show();
                                        }

                                        // Import status codes: "0", "2" and "3" reopen the import
                                        // screen, and "1" compares the stored import date with
                                        // today. A null model or any other code starts no screen,
                                        // leaving only the logged-in toast.
                                        ImportStatusModel importStatusmodel = liveStreamDBHandler.
                                                getdateDBStatus("onestream_api");
                                        if (importStatusmodel != null) {
                                            if ((importStatusmodel.getStatus() != null && importStatusmodel.getStatus().equals("0")) || (importStatusmodel.getStatus() != null && importStatusmodel.getStatus().equals("2"))) {
                                                //Load ImportActivity
                                                Intent mainIntent = new Intent(mContext,
                                                        ImportOneStreamActivity.class);
                                                mContext.startActivity(mainIntent);
                                            } else if (importStatusmodel.getStatus() != null && importStatusmodel.getStatus().equals("1")) {
                                                SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                                // Both dates are parsed with dd/MM/yyyy. Example: a
                                                // stored date three days before today gives 3, and
                                                // the import screen opens only if channel automation
                                                // is checked and 3 reaches
                                                // getAutoUpdateChannelsDays.
                                                long difference = getDateDiff(myFormat, importStatusmodel.getDate(), Utils.currentDateValue());
                                                Settings mSettings = new Settings(mContext);
                                                if (checkChannelsAutomation() && difference >= mSettings.getAutoUpdateChannelsDays()) {
                                                    //Load ImportActivity
                                                    Intent mainIntent = new Intent(mContext,
                                                            ImportOneStreamActivity.class);
                                                    mContext.startActivity(mainIntent);
                                                } else {
                                                    //Load Dashboard
                                                    SharedPreferences userpref = mContext.getSharedPreferences(
                                                            "loginprefsmultiuser", Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor usereditor = userpref.edit();
                                                    userpref.edit().putString("name", mName);
                                                    usereditor.apply();
                                                    // The profile name is kept in
                                                    // AppConst.currentprofilename before the dashboard
                                                    // opens.
                                                    AppConst.currentprofilename = mName;
                                                    Intent mainIntent = new Intent(mContext,
                                                            NewDashboardActivity.class);
                                                    mContext.startActivity(mainIntent);
                                                }
                                            } else if (importStatusmodel.getStatus() != null && importStatusmodel.getStatus().equals("3")) {
                                                //Load ImportActivity
                                                Intent mainIntent = new Intent(mContext,
                                                        ImportOneStreamActivity.class);
                                                mContext.startActivity(mainIntent);
                                            }
                                        }
                                    }
                                    // Shown on every path through the Active branch, after any
                                    // screen has been started.
                                    Toast.makeText(mContext,
                                            mContext.getResources().getString(R.string.logged_in),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext.getApplicationContext(), mContext.getResources().getString(R.string.invalid_status) + status, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed or incomplete user info ends the attempt here instead of
                            // trying another server.
                            e.printStackTrace();
                            dismissProgress();
                            Toast.makeText(mContext.getApplicationContext(), mContext.getResources().getString(R.string.invalid_server_response), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // An HTTP or network error on user info ends the attempt with an
                        // invalid-details toast. Unlike the auth step, no other server is tried.
                        Log.e("INFO_API", String.valueOf(error));
                        dismissProgress();
                        Toast.makeText(mContext.getApplicationContext(), mContext.getResources().getString(R.string.invalid_details), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Exceptions from show, such as a window that is already gone, are caught and only logged.
     */
    private void showProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards against a null dialog and swallows errors from dismiss, so callers can invoke it on
     * any ending path without checking state first.
     */
    private void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when the connectivity check fails. It offers a retry that runs the whole check again
     * and a close button that only hides the dialog.
     */
    private class CustomDialogClass extends Dialog implements View.OnClickListener {
        public Activity c;
        public Dialog d;
        public TextView btn_try_again, btn_close;
        private LinearLayout ll_yes_button_main_layout, ll_no_button_main_layout;

        public CustomDialogClass(Activity a) {
            super(a);
            this.c = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Settings mSettings = new Settings(mContext);
            // TV screens get their own layout. Both layouts need the four ids looked up below,
            // because their listeners are attached without null checks.
            if (mSettings.getScreenType().equals(AppConst.SCREEN_TYPE_TV)) {
                setContentView(R.layout.custom_internet_not_working_layout_tv);
            } else {
                setContentView(R.layout.custom_internet_not_working_layout);
            }
            btn_try_again = (TextView) findViewById(R.id.btn_try_again);
            btn_close = (TextView) findViewById(R.id.btn_close);
            ll_yes_button_main_layout = (LinearLayout) findViewById(R.id.ll_yes_button_main_layout);
            ll_no_button_main_layout = (LinearLayout) findViewById(R.id.ll_no_button_main_layout);
            btn_try_again.setOnClickListener(this);
            btn_close.setOnClickListener(this);

            // Swaps the background of the row around a button as focus enters or leaves it. The
            // button is told apart by its view tag: "1" selects the yes row and "2" the no row.
            class FocusChangeAccountListener implements View.OnFocusChangeListener {
                private View view;

                public FocusChangeAccountListener(View view) {
                    this.view = view;
                }

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (view != null && view.getTag() != null && view.getTag().equals("1")) {
                            ll_yes_button_main_layout.setBackgroundResource(R.drawable.blue_btn_effect);
                        } else if (view != null && view.getTag() != null && view.getTag().equals("2")) {
                            ll_no_button_main_layout.setBackgroundResource(R.drawable.blue_btn_effect);
                        }
                    } else {
                        if (view != null && view.getTag() != null && view.getTag().equals("1")) {
                            ll_yes_button_main_layout.setBackgroundResource(R.drawable.black_button_dark);
                        } else if (view != null && view.getTag() != null && view.getTag().equals("2")) {
                            ll_no_button_main_layout.setBackgroundResource(R.drawable.black_button_dark);
                        }
                    }
                }
            }

            btn_try_again.setOnFocusChangeListener(new FocusChangeAccountListener(btn_try_again));
            btn_close.setOnFocusChangeListener(new FocusChangeAccountListener(btn_close));
        }

        @Override
        public void onClick(View v) {
            // Retry starts a new checker instance, because an AsyncTask can be executed only once.
            switch (v.getId()) {
                case R.id.btn_try_again:
                    dismiss();
                    new MyNetworkConnectivityChecker().execute();
                    break;
                case R.id.btn_close:
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks for actual internet access by sending a HEAD request to a fixed public web address
     * with 1.5 second timeouts. Only HTTP 200 counts as connected.
     */
    private class MyNetworkConnectivityChecker extends AsyncTask<Void, Boolean, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            Boolean networkConnected = false;
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
                urlc.setRequestMethod("HEAD");
                urlc.setReadTimeout(1500);
                urlc.setConnectTimeout(1500);
                if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    networkConnected = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a timeout or an unreachable host, yields false.
                networkConnected = false;
            }
            return networkConnected;
        }

        /**
         * Runs on the main thread. When connected, the typed URL becomes the single candidate
         * under AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff or AppConst.HARDCODED; otherwise the
         * candidates are fetched through hitSecurityApi. When offline, the spinner closes and the
         * retry dialog opens on mActivity.
         */
        protected void onPostExecute(Boolean connected) {
            super.onPostExecute(connected);
            if (connected) {
                if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
                    if (serverList != null) {
                        // Cleared so that a retry does not keep candidates left from an earlier
                        // attempt.
                        serverList.clear();
                        serverList.add(mUrl);
                    }
                    storeServerUrlsOneStream();
                } else {
                    if (AppConst.HARDCODED) {
                        if (serverList != null) {
                            serverList.clear();
                            serverList.add(mUrl);
                        }
                        storeServerUrlsOneStream();
                    } else {
                        hitSecurityApi();
                    }
                }
            } else {
                dismissProgress();
                CustomDialogClass cdc = new CustomDialogClass(mActivity);
                // Not cancellable, so the user has to choose retry or close.
                cdc.setCancelable(false);
                cdc.show();
            }
        }
    }

    /**
     * True only when the stored value is exactly "checked"; a missing key gives the empty default
     * and so false. fetchuserinfo writes "checked" on first login when the value is empty.
     */
    public boolean checkChannelsAutomation() {
        SharedPreferences preferences = mContext.getSharedPreferences("automation_channels", Context.MODE_PRIVATE);
        String check = preferences.getString("automation_channels", "");
        if (check.equals("checked")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as checkChannelsAutomation, applied to the automation_epg preference.
     */
    public boolean checkEPGAutomation() {
        SharedPreferences preferences = mContext.getSharedPreferences("automation_epg", Context.MODE_PRIVATE);
        String check = preferences.getString("automation_epg", "");
        if (check.equals("checked")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Whole days from oldDate to newDate, truncated by TimeUnit.convert and negative when newDate
     * is earlier. Any parse failure, including a null string, returns 0, which callers treat as no
     * time passed. Example: two dates 36 hours apart give 1.
     */
    public static long getDateDiff(SimpleDateFormat format, String oldDate, String newDate) {
        try {
            return TimeUnit.DAYS.convert(format.parse(newDate).getTime() - format.parse(oldDate).getTime(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
