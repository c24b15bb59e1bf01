/*
 * Runs a login for one account profile. A background connectivity probe comes first; then the code
 * either validates the credentials directly through the presenter, or calls a security web service
 * whose signed reply lists servers to try one after another. Results come back through the
 * LoginInterface callbacks. When the account is active, the code writes the returned account and
 * server details into several SharedPreferences files and the multi-user database, clears cached
 * data when the profile changed, then opens the dashboard and finishes the hosting activity.
 * initializeDetails has to run before startProcess, because the later steps read the fields it
 * sets.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.WebServiceHandler.Globals;
import com.dravafen.imintvbox.WebServiceHandler.MainAsynListener;
import com.dravafen.imintvbox.WebServiceHandler.RavSharedPrefrences;
import com.dravafen.imintvbox.WebServiceHandler.Webservices;
import com.dravafen.imintvbox.miscelleneious.MyApplication;
import com.dravafen.imintvbox.model.callback.LoginCallback;
import com.dravafen.imintvbox.model.database.DatabaseHandler;
import com.dravafen.imintvbox.model.database.LiveStreamDBHandler;
import com.dravafen.imintvbox.model.database.MultiUserDBHandler;
import com.dravafen.imintvbox.model.database.RecentWatchDBHandler;
import com.dravafen.imintvbox.model.database.SeriesRecentWatchDatabase;
import com.dravafen.imintvbox.model.database.SharepreferenceDBHandler;
import com.dravafen.imintvbox.presenter.LoginPresenter;
import com.dravafen.imintvbox.view.activity.NewDashboardActivity;
import com.dravafen.imintvbox.view.ijkplayer.application.Settings;
import com.dravafen.imintvbox.view.interfaces.LoginInterface;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * One instance acts as both listeners: the presenter gets it as the LoginInterface view, and the
 * security request gets it as the MainAsynListener, so replies from both routes land in this
 * object.
 */
public class XtremeLoginHelper implements MainAsynListener<String>, LoginInterface {

    /**
     * Built with this object as its view, so every validation result comes back through
     * validateLogin, validateloginMultiDNS or the failure callbacks below.
     */
    private LoginPresenter loginPresenter;
    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * True when an existing profile is being edited. On a successful login it makes the code
     * update the stored profile record and, when the profile differs from the one last saved,
     * delete that user's cached data.
     */
    private boolean mEdit;
    private Activity mActivity;
    private LiveStreamDBHandler liveStreamDBHandler;
    private RecentWatchDBHandler recentWatchDBHandler;
    /**
     * The "loginPrefsserverurl" file holds, under LOGIN_PREF_SERVER_URL_MAG, the server currently
     * being tried. Its editor is kept as a field and reused for every retry in the server
     * rotation.
     */
    private SharedPreferences loginPreferencesServerURl;
    private SharedPreferences.Editor loginPreferencesServerURlPut;
    private String mName;
    /**
     * These stay null until initializeDetails runs, and they are read by the security hash, the
     * presenter calls and the profile comparison after login.
     */
    private String mUsername, mPassword, mUrl;

    /**
     * The context is used for preferences, database handlers, toasts and the dashboard intent, and
     * it is later cast to Activity to finish it. The activity is used for the app version, the
     * security keys and the no-internet dialog.
     */
    public XtremeLoginHelper(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
        loginPresenter = new LoginPresenter(this, mContext);
        liveStreamDBHandler = new LiveStreamDBHandler(mContext);
        recentWatchDBHandler = new RecentWatchDBHandler(mContext);
        loginPreferencesServerURl = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
        loginPreferencesServerURlPut = loginPreferencesServerURl.edit();
        // The dialog is built only for a non-null context; showProgress and dismissProgress check
        // for null before touching it.
        if (context != null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getResources().getString(R.string.please_wait));
            // Taps outside and the back key cannot close the spinner, so only dismissProgress
            // removes it once a result or failure arrives.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
    }

    /**
     * Only stores values and starts nothing. name is the profile name, uName and pass are the
     * typed credentials, server is the typed server, and doEdit selects edit mode.
     */
    public void initializeDetails(String name, String uName, String pass, String server, boolean doEdit) {
        mEdit = doEdit;
        mName = name;
        mUsername = uName;
        mPassword = pass;
        mUrl = server;
    }

    /**
     * The spinner appears first and stays up while the probe runs off the UI thread; onPostExecute
     * then picks the login route or shows the retry dialog.
     */
    public void startProcess() {
        showProgress();
        new MyNetworkConnectivityChecker().execute();
    }

    /**
     * Builds the signed request that asks for the server list for this account; the reply arrives
     * in onPostSuccess or onPostError.
     */
    private void hitSecurityApi() {
        String appVersion = MyApplication.appVersionName(mActivity);
        String deviceVersion = MyApplication.deviceVersion();
        // Globals.RandomNumber is read after this call, and the same value goes into the hash, the
        // "r" parameter and the check of the reply's signature in onPostSuccess.
        MyApplication.getInstance().getRandomNumber();
        String securityHahString = "";
        // The hashed string is built from the client key, salt, user, random number and device details
        if (SharepreferenceDBHandler.getCurrentAPPType(mContext).equals("m3u"))
            securityHahString =
                    RavSharedPrefrences.get_clientkey(mContext) +
                            "*" + RavSharedPrefrences.get_salt(mContext) +
                            "-" + "playlist" + "-" + Globals.RandomNumber +
                            "-" + appVersion + "-unknown-" + MyApplication.getDeviceName() + "-" + deviceVersion;
        else
            securityHahString =
                    RavSharedPrefrences.get_clientkey(mContext) + "*" + RavSharedPrefrences.get_salt(mContext) +
                            "-" + mUsername + "-" + Globals.RandomNumber +
                            "-" + appVersion + "-unknown" + "-" + MyApplication.getDeviceName() +
                            "-" + deviceVersion;
        // The MD5 of the joined string is sent as the "sc" parameter, next to the plain values it
        // was built from.
        String securityHash = MyApplication.md5(securityHahString);
        // getterList is a static list shared through Webservices, so it is replaced with a fresh
        // list here and no parameters from an earlier request are carried into this one.
        Webservices.getterList = new ArrayList<>();
        Webservices.getterList.add(Webservices.P("m", "gu"));
        Webservices.getterList.add(Webservices.P("k", RavSharedPrefrences.get_clientkey(mActivity)));
        Webservices.getterList.add(Webservices.P("sc", securityHash));
        // The "u" value has to match the user part of the hashed string above: "playlist" for the
        // m3u app type, otherwise the typed username.
        if (SharepreferenceDBHandler.getCurrentAPPType(mContext).equals("m3u"))
            Webservices.getterList.add(Webservices.P("u", "playlist"));
        else
            Webservices.getterList.add(Webservices.P("u", mUsername));
        // The password is never sent on this call; a fixed placeholder value is used.
        Webservices.getterList.add(Webservices.P("pw", "no_password"));
        Webservices.getterList.add(Webservices.P("r", Globals.RandomNumber));
        Webservices.getterList.add(Webservices.P("av", appVersion));
        Webservices.getterList.add(Webservices.P("dt", "unknown"));
        Webservices.getterList.add(Webservices.P("d", MyApplication.getDeviceName()));
        Webservices.getterList.add(Webservices.P("do", deviceVersion));
        // This object is passed as the listener, so the reply comes back in onPostSuccess with
        // what equal to 1, or in onPostError.
        Webservices.getWebservices.SequrityLink(this);
    }

    /**
     * Only reply code 1 (the security call) is handled. Any other code with isSuccess true matches
     * no case and does nothing.
     */
    @Override
    public void onPostSuccess(String response, int what, boolean isSuccess) {
        if (isSuccess) {
            switch (what) {
                case 1:                            // Security code response
                    try {
                        // The parsed reply is stored in the shared static Globals.jsonObj.
                        // getString throws on a missing key, which lands in the outer catch.
                        Globals.jsonObj = new JSONObject(response);
                        String status = Globals.jsonObj.getString("status");
                        // The status is compared without regard to case; any value other than
                        // "true" shows the suspended message and stops the login.
                        if (status.equalsIgnoreCase("true")) {
                            String serverURL = Globals.jsonObj.getString("su");
                            String ndd = Globals.jsonObj.getString("ndd");
                            long authlastupdatetime = System.currentTimeMillis();
                            try {
                                // The auth URL is saved from "su" before the signature below is
                                // checked.
                                RavSharedPrefrences.set_authurl(mActivity, Globals.jsonObj.optString("su"));
                                // Rebuilds the expected signature. For example, if su is
                                // "a.com,b.com", the salt is S and the random number is R, the MD5
                                // of "a.com,b.com*S*R" must equal the reply's "sc", compared
                                // without regard to case.
                                String jsonString = Globals.jsonObj.optString("su") + "*" + RavSharedPrefrences.get_salt(mActivity) + "*" + Globals.RandomNumber;
                                String authkey = MyApplication.md5(jsonString);
                                String su = Globals.jsonObj.getString("sc");
                                // A signature that does not match ends the login with the
                                // could-not-connect message, and no server is tried.
                                if (su.equalsIgnoreCase(authkey)) {
                                    ArrayList<String> serverUrlList = null;
                                    if (!(serverURL == null || serverURL.equals("") || serverURL.isEmpty())) {
                                        // The list is lowercased before it is split, so the stored
                                        // server names are all lowercase.
                                        serverURL = serverURL.toLowerCase();
                                        String[] url = serverURL.split(",");
                                        serverUrlList = new ArrayList<String>(Arrays.asList(url));
                                    }
                                    if (serverUrlList != null && serverUrlList.size() > 0) {
                                        for (int i = 0; i < serverUrlList.size(); i++) {
                                            if (mUrl.contains(serverUrlList.get(i))) {
                                                break;
                                            }
                                        }
                                    }
                                    // The whole comma-separated string is handed on, and
                                    // storeServerUrls splits it again into the first server and
                                    // its alternates.
                                    storeServerUrls(serverURL.toLowerCase());

                                } else {
                                    dismissProgress();
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Any exception after the status check (a missing "ndd" or "sc"
                                // key, or an error inside storeServerUrls) only closes the
                                // spinner, with no toast.
                                dismissProgress();
                                e.printStackTrace();
                            }
                        } else {
                            dismissProgress();
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.status_suspend), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // A reply that is not valid JSON, or has no "status", ends here in the
                        // same way.
                        dismissProgress();
                        e.printStackTrace();
                    }

                    break;
            }
        } else {
            dismissProgress();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPostError(int what) {
        if (mContext != null) {
            dismissProgress();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the multi-server login. For input "a.com, b.com", the code saves "a.com" as the
     * current server and passes [" b.com"] to the presenter; the retry paths trim each entry as
     * they take it.
     */
    private void storeServerUrls(String serverURL) {
        ArrayList<String> serverUrlList = null;
        if (!(serverURL == null || serverURL.equals("") || serverURL.isEmpty())) {
            String[] url = serverURL.split(",");
            serverUrlList = new ArrayList<String>(Arrays.asList(url));
        }
        if (serverUrlList != null && serverUrlList.size() >= 1) {
            try {
                loginPreferencesServerURlPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverUrlList.get(0).trim());
                // commit writes synchronously, so the first server is stored before
                // validateLoginMultiDns runs. The retry paths use apply instead.
                loginPreferencesServerURlPut.commit();
                // After the removal the list holds only the untried alternates. Each retry removes
                // one more entry, so the chain ends once the list is empty.
                serverUrlList.remove(0);
                loginPresenter.validateLoginMultiDns(mUsername, mPassword, serverUrlList);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (serverUrlList != null && serverUrlList.size() == 0) {
            // onFinish closes the spinner before the account message is shown.
            onFinish();
            Toast.makeText(mContext, "Your Account is invalid or has expired !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The direct route sends only the typed credentials, with no server list; the result arrives
     * in validateLogin. An IOException is only printed, and the spinner stays up.
     */
    private void startLoginXtremeServer() {
        try {
            loginPresenter.validateLogin(mUsername, mPassword);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing a dialog can throw if its window is gone. The exception is printed and the login
     * flow goes on.
     */
    private void showProgress() {
        try {
            if (progressDialog != null)
                progressDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismiss gets the same guard, because it is called from callbacks that can arrive after the
     * screen has gone away.
     */
    private void dismissProgress() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void atStart() {
        showProgress();
    }

    @Override
    public void onFinish() {
        dismissProgress();
    }

    /**
     * Presenter failure callback: closes the spinner and shows the given text as it is.
     */
    @Override
    public void onFailed(String error) {
        dismissProgress();
        Utils.showToast(mContext, error);
    }

    /**
     * Same handling as onFailed, for the single-server no-response case.
     */
    @Override
    public void stopLoader(String strNoResponse) {
        dismissProgress();
        Utils.showToast(mContext, strNoResponse);
    }

    /**
     * Handles the result of the direct single-server login. auth 1 with status "Active" stores the
     * session and opens the dashboard; auth 1 with another status, any other auth value, or a
     * missing result each shows its own message.
     */
    @Override
    public void validateLogin(LoginCallback loginResult, String type) {
        if (mContext != null) {
            if (loginResult != null && loginResult.getUserLoginInfo() != null) {
                if (loginResult.getUserLoginInfo().getAuth() == 1) {
                    String isStatus = loginResult.getUserLoginInfo().getStatus();
                    // The status is compared with exact case, so a value such as "active" counts
                    // as not active.
                    if (isStatus.equals("Active")) {
                        String serverUserName = loginResult.getUserLoginInfo().getUsername();
                        String serverPassword = loginResult.getUserLoginInfo().getPassword();
                        String serverPort = loginResult.getServerInfo().getPort();
                        String serverStrUrl = loginResult.getServerInfo().getUrl();
                        String isExpDate = loginResult.getUserLoginInfo().getExpDate();
                        String isTrial = loginResult.getUserLoginInfo().getIsTrial();
                        String activeCons = loginResult.getUserLoginInfo().getActiveCons();
                        String createdAt = loginResult.getUserLoginInfo().getCreatedAt();
                        String maxConnections = loginResult.getUserLoginInfo().getMaxConnections();
                        String serverProtocol = loginResult.getServerInfo().getServerProtocal();
                        String serverPortHttps = loginResult.getServerInfo().getHttpsPort();
                        String serverPortRtmp = loginResult.getServerInfo().getRtmpPort();
                        String serverTimeZone = loginResult.getServerInfo().getTimezone();
                        // "loginPrefs" receives the values the server returned. The stored
                        // username, password and URL come from the reply, not from what was typed.
                        SharedPreferences.Editor loginPreferencesPut = mContext.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit();
                        SharedPreferences multiUserPrferences = mContext.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE);
                        SharedPreferences.Editor multiUseredit = multiUserPrferences.edit();
                        // The profile last saved is read before it is overwritten, so the code can
                        // tell below whether the same profile is logging in again.
                        String prefsProfileName = multiUserPrferences.getString("name", "");
                        String prefsUserName = multiUserPrferences.getString("username", "");
                        String prefsPassword = multiUserPrferences.getString("password", "");
                        String prefsServer = multiUserPrferences.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "");
                        // These writes to the multi-user file are only staged here and are applied
                        // further down.
                        multiUseredit.putString("name", mName);
                        multiUseredit.putString("username", serverUserName);
                        multiUseredit.putString("password", serverPassword);
                        multiUseredit.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverStrUrl);
                        MultiUserDBHandler multiUserDBHandler = new MultiUserDBHandler(mContext);
                        int userId = SharepreferenceDBHandler.getUserID(mContext);
                        // The profile row for the current user id gets the server URL the reply
                        // returned.
                        multiUserDBHandler.updateMultiUser(userId, serverStrUrl);
                        if (mEdit) {
                            // In edit mode the stored record takes the typed name and credentials,
                            // the fixed multi-user server constant and the returned URL.
                            multiUserDBHandler.updateEditMultiUserdetails(userId, mName, mUsername, mPassword, AppConst.SERVER_URL_FOR_MULTI_USER, serverStrUrl);
                        }
                        loginPreferencesPut.putString("username", serverUserName);
                        loginPreferencesPut.putString("password", serverPassword);
                        loginPreferencesPut.putString("serverPort", serverPort);
                        loginPreferencesPut.putString("serverUrl", serverStrUrl);
                        loginPreferencesPut.putString("expDate", isExpDate);
                        loginPreferencesPut.putString("isTrial", isTrial);
                        loginPreferencesPut.putString("activeCons", activeCons);
                        loginPreferencesPut.putString("createdAt", createdAt);
                        loginPreferencesPut.putString("maxConnections", maxConnections);
                        loginPreferencesPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverStrUrl);
                        loginPreferencesPut.putString("serverProtocol", serverProtocol);
                        loginPreferencesPut.putString("serverPortHttps", serverPortHttps);
                        loginPreferencesPut.putString("serverPortRtmp", serverPortRtmp);
                        loginPreferencesPut.putString("serverTimeZone", serverTimeZone);
                        // apply writes in the background, which is enough because the values are
                        // read only after the dashboard opens.
                        loginPreferencesPut.apply();
                        multiUseredit.apply();
                        SharedPreferences sharedPreferences = mContext.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        SharedPreferences timeFormatShared = mContext.getSharedPreferences("timeFormat", Context.MODE_PRIVATE);
                        SharedPreferences.Editor timeFormatEditor = timeFormatShared.edit();

                        String allowedFormat = sharedPreferences.getString("allowedFormat", "");
                        // "ts" is written only when no format is stored yet (the default "" is
                        // returned); an existing choice is kept.
                        if (allowedFormat != null && allowedFormat.equals("")) {
                            editor.putString("allowedFormat", "ts");
                            editor.apply();
                        }
                        // The read defaults to DefaultTimeFormat, so a missing key never equals
                        // ""; only an explicitly stored empty string is replaced.
                        String timeFormat = timeFormatShared.getString("timeFormat", AppConst.DefaultTimeFormat);
                        if (timeFormat != null && timeFormat.equals("")) {
                            timeFormatEditor.putString("timeFormat", AppConst.DefaultTimeFormat);
                            timeFormatEditor.apply();
                        }
                        SharedPreferences loginPrefRemeberMe = mContext.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
                        SharedPreferences.Editor remeberMeEditor = loginPrefRemeberMe.edit();
                        // Marks the login as remembered.
                        remeberMeEditor.putBoolean("savelogin", true);
                        remeberMeEditor.apply();
                        dismissProgress();
                        // A toast can fail with BadTokenException when the window is no longer
                        // valid; the exception is only printed so navigation still happens.
                        try {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.logged_in), Toast.LENGTH_SHORT).show();
                        } catch (WindowManager.BadTokenException e) {
                            e.printStackTrace();
                        }

                        if (mContext != null) {
                            // Same profile only when all four match: the typed name, username and
                            // password against the values read before the update, and the returned
                            // server URL against the stored one. In that case no cached data is
                            // cleared.
                            if (mName.equals(prefsProfileName) && mUsername.equals(prefsUserName) && mPassword.equals(prefsPassword) && serverStrUrl.equals(prefsServer)) {
                                multiUseredit.putString("name", mName);
                                multiUseredit.apply();
                                AppConst.currentprofilename = mName;
                                // The dashboard opens and the context is cast to Activity to
                                // finish it, so this helper must be created with an Activity
                                // context.
                                Intent dashBoard = new Intent(mContext, NewDashboardActivity.class);
                                mContext.startActivity(dashBoard);
                                ((Activity) mContext).finish();
                            } else if (mContext != null) {
                                // For a different profile, any stored EPG rows are emptied and the
                                // EPG status row is set to "2" with today's date before the
                                // dashboard opens.
                                if (liveStreamDBHandler.getEPGCount() > 0) {
                                    if (liveStreamDBHandler != null) {
                                        String currentDatevalue = Utils.currentDateValue();
                                        liveStreamDBHandler.makeEmptyEPG();
                                        liveStreamDBHandler.updateDBStatusAndDate("EPG", "2", "", currentDatevalue);
                                    }
                                }
                                if (mEdit) {
                                    // Edit mode deletes this user's stored data, recent-watch
                                    // entries and "api" password data before opening the
                                    // dashboard.
                                    new DatabaseHandler(mContext).deleteDataForUser(userId);
                                    recentWatchDBHandler.deletRecentWatchForThisUser(userId);
                                    liveStreamDBHandler.deletePasswordDataForUser(userId, "api");
                                    multiUseredit.putString("name", mName);
                                    multiUseredit.apply();
                                    AppConst.currentprofilename = mName;
                                    Intent dashBoard = new Intent(mContext, NewDashboardActivity.class);
                                    mContext.startActivity(dashBoard);
                                    ((Activity) mContext).finish();
                                } else {
                                    // A new profile keeps its stored data; only the profile name
                                    // is set before the dashboard opens.
                                    multiUseredit.putString("name", mName);
                                    multiUseredit.apply();
                                    AppConst.currentprofilename = mName;
                                    Intent dashBoard = new Intent(mContext, NewDashboardActivity.class);
                                    mContext.startActivity(dashBoard);
                                    ((Activity) mContext).finish();
                                }
                            }
                        }
                    } else {
                        dismissProgress();
                        // The server's status text is appended to the message; a status of
                        // "Expired", for example, shows the invalid-status text followed by
                        // "Expired".
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.invalid_status) + isStatus, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dismissProgress();
                    // Reached when auth is not 1, which means the credentials were rejected.
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.invalid_details), Toast.LENGTH_SHORT).show();
                }
            } else {
                dismissProgress();
                // A null result or missing user info is reported as an invalid server response.
                onFailed(mContext.getResources().getString(R.string.invalid_server_response));
            }
        }
    }

    /**
     * Message order: a non-empty given text first, then the invalid-detail resource when HARDCODED
     * is set, and otherwise the fixed account text.
     */
    @Override
    public void magFailedtoLogin(String strNoResponse) {
        dismissProgress();
        if (!strNoResponse.equals("")) {
            Utils.showToast(mContext, strNoResponse);
        } else if (AppConst.HARDCODED) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.invalid_detail), Toast.LENGTH_SHORT).show();
        } else {
            Utils.showToast(mContext, "Your Account is invalid or has expired !");
        }
    }

    /**
     * Handles one step of the multi-server login. The first test sends the login to the next
     * server when the reply lacks user info or server info, or has auth 1 with a status other than
     * "Active".
     */
    @Override
    public void validateloginMultiDNS(LoginCallback loginResult, String type, ArrayList<String> serverURLAlternateList) {
        if ((loginResult != null && loginResult.getUserLoginInfo() == null) || (loginResult != null && loginResult.getServerInfo() == null) || (loginResult != null && loginResult.getUserLoginInfo() != null && loginResult.getUserLoginInfo().getAuth() == 1 && loginResult.getUserLoginInfo().getStatus() != null && !loginResult.getUserLoginInfo().getStatus().equals("Active"))) {
            // Rotation example: the list is ["b.com","c.com"] and the reply says "Expired". The
            // code saves "b.com", the list becomes ["c.com"] and the presenter runs again. If
            // c.com also fails, the list is empty and the account message is shown.
            if (serverURLAlternateList != null && serverURLAlternateList.size() > 0) {
                try {
                    loginPreferencesServerURlPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverURLAlternateList.get(0).trim());
                    loginPreferencesServerURlPut.apply();
                    serverURLAlternateList.remove(0);
                    loginPresenter.validateLoginMultiDns(mUsername, mPassword, serverURLAlternateList);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                dismissProgress();
                Utils.showToast(mContext, "Your Account is invalid or has expired !");
            }
        } else if (loginResult != null && loginResult.getUserLoginInfo() != null) {
            if (loginResult.getUserLoginInfo().getAuth() == 1) {
                String isStatus = loginResult.getUserLoginInfo().getStatus();
                if (isStatus.equals("Active")) {
                    String serverUserName = loginResult.getUserLoginInfo().getUsername();
                    String serverPassword = loginResult.getUserLoginInfo().getPassword();
                    String serverPort = loginResult.getServerInfo().getPort();
                    String serverStrUrl = loginResult.getServerInfo().getUrl();
                    String isExpDate = loginResult.getUserLoginInfo().getExpDate();
                    String isTrial = loginResult.getUserLoginInfo().getIsTrial();
                    String activeCons = loginResult.getUserLoginInfo().getActiveCons();
                    String createdAt = loginResult.getUserLoginInfo().getCreatedAt();
                    String maxConnections = loginResult.getUserLoginInfo().getMaxConnections();
                    String serverProtocol = loginResult.getServerInfo().getServerProtocal();
                    String serverPortHttps = loginResult.getServerInfo().getHttpsPort();
                    String serverPortRtmp = loginResult.getServerInfo().getRtmpPort();
                    String serverTimeZone = loginResult.getServerInfo().getTimezone();
                    // Same storing sequence as validateLogin: the returned session details, the
                    // multi-user profile, default format settings and the remember flag.
                    SharedPreferences.Editor loginPreferencesPut = mContext.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit();
                    SharedPreferences multiUserPrferences = mContext.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE);
                    SharedPreferences.Editor multiUseredit = multiUserPrferences.edit();
                    String prefsProfileName = multiUserPrferences.getString("name", "");
                    String prefsUserName = multiUserPrferences.getString("username", "");
                    String prefsPassword = multiUserPrferences.getString("password", "");
                    String prefsServer = multiUserPrferences.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "");
                    multiUseredit.putString("name", mName);
                    multiUseredit.putString("username", serverUserName);
                    multiUseredit.putString("password", serverPassword);
                    multiUseredit.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverStrUrl);
                    MultiUserDBHandler multiUserDBHandler = new MultiUserDBHandler(mContext);
                    int userId = SharepreferenceDBHandler.getUserID(mContext);
                    multiUserDBHandler.updateMultiUser(userId, serverStrUrl);
                    if (mEdit) {
                        multiUserDBHandler.updateEditMultiUserdetails(userId, mName, mUsername, mPassword, AppConst.SERVER_URL_FOR_MULTI_USER, serverStrUrl);
                    }
                    loginPreferencesPut.putString("username", serverUserName);
                    loginPreferencesPut.putString("password", serverPassword);
                    loginPreferencesPut.putString("serverPort", serverPort);
                    loginPreferencesPut.putString("serverUrl", serverStrUrl);
                    loginPreferencesPut.putString("expDate", isExpDate);
                    loginPreferencesPut.putString("isTrial", isTrial);
                    loginPreferencesPut.putString("activeCons", activeCons);
                    loginPreferencesPut.putString("createdAt", createdAt);
                    loginPreferencesPut.putString("maxConnections", maxConnections);
                    loginPreferencesPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverStrUrl);
                    loginPreferencesPut.putString("serverProtocol", serverProtocol);
                    loginPreferencesPut.putString("serverPortHttps", serverPortHttps);
                    loginPreferencesPut.putString("serverPortRtmp", serverPortRtmp);
                    loginPreferencesPut.putString("serverTimeZone", serverTimeZone);
                    loginPreferencesPut.apply();
                    multiUseredit.apply();
                    SharedPreferences sharedPreferences = mContext.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    SharedPreferences timeFormatShared = mContext.getSharedPreferences("timeFormat", Context.MODE_PRIVATE);
                    SharedPreferences.Editor timeFormatEditor = timeFormatShared.edit();

                    String allowedFormat = sharedPreferences.getString("allowedFormat", "");
                    if (allowedFormat != null && allowedFormat.equals("")) {
                        editor.putString("allowedFormat", "ts");
                        editor.apply();
                    }
                    String timeFormat = timeFormatShared.getString("timeFormat", AppConst.DefaultTimeFormat);
                    if (timeFormat != null && timeFormat.equals("")) {
                        timeFormatEditor.putString("timeFormat", AppConst.DefaultTimeFormat);
                        timeFormatEditor.apply();
                    }
                    SharedPreferences loginPrefRemeberMe = mContext.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
                    SharedPreferences.Editor remeberMeEditor = loginPrefRemeberMe.edit();
                    remeberMeEditor.putBoolean("savelogin", true);
                    remeberMeEditor.apply();
                    dismissProgress();
                    try {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.logged_in), Toast.LENGTH_SHORT).show();
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }

                    if (mContext != null) {
                        // Same-profile test as in validateLogin. A match opens the dashboard
                        // without clearing anything.
                        if (mName.equals(prefsProfileName) && mUsername.equals(prefsUserName) && mPassword.equals(prefsPassword) && serverStrUrl.equals(prefsServer)) {
                            multiUseredit.putString("name", mName);
                            multiUseredit.apply();
                            AppConst.currentprofilename = mName;
                            Intent dashBoard = new Intent(mContext, NewDashboardActivity.class);
                            mContext.startActivity(dashBoard);
                            ((Activity) mContext).finish();
                        } else if (mContext != null) {
                            if (liveStreamDBHandler.getEPGCount() > 0) {
                                if (liveStreamDBHandler != null) {
                                    String currentDatevalue = Utils.currentDateValue();
                                    liveStreamDBHandler.makeEmptyEPG();
                                    liveStreamDBHandler.updateDBStatusAndDate("EPG", "2", "", currentDatevalue);
                                }
                            }
                            if (mEdit) {
                                // Edit mode here clears more than validateLogin does, through
                                // makeEmptyAllData: it also removes series recent watches, import
                                // status, EPG sources and all live recently watched entries.
                                makeEmptyAllData(userId);
                                multiUseredit.putString("name", mName);
                                multiUseredit.apply();
                                AppConst.currentprofilename = mName;
                                Intent dashBoard = new Intent(mContext, NewDashboardActivity.class);
                                mContext.startActivity(dashBoard);
                                ((Activity) mContext).finish();
                            } else {
                                multiUseredit.putString("name", mName);
                                multiUseredit.apply();
                                AppConst.currentprofilename = mName;
                                Intent dashBoard = new Intent(mContext, NewDashboardActivity.class);
                                mContext.startActivity(dashBoard);
                                ((Activity) mContext).finish();
                            }
                        }
                    }
                } else {
                    dismissProgress();
                    if (AppConst.HARDCODED) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.invalid_detail), Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.showToast(mContext, "Your Account is invalid or has expired !");
                    }
                }
            } else if (type.equals("validateLogin")) {
                dismissProgress();
                Toast.makeText(mContext, mContext.getResources().getString(R.string.invalid_details), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached only when loginResult itself is null.
            dismissProgress();
            onFailed(mContext.getResources().getString(R.string.invalid_server_response));
        }
    }

    /**
     * Uses fresh handler instances, and the local live-stream and recent-watch handlers shadow the
     * fields. Some deletes are limited to the user id and "api" source, while the series and live
     * recently watched deletes clear every entry. If one step throws, the steps after it are
     * skipped and the exception is printed.
     */
    private void makeEmptyAllData(int userId) {
        try {
            DatabaseHandler databaseHandler = new DatabaseHandler(mContext);
            RecentWatchDBHandler recentWatchDBHandler = new RecentWatchDBHandler(mContext);
            SeriesRecentWatchDatabase mSeriesRecentWatchDatabase = new SeriesRecentWatchDatabase(mContext);
            LiveStreamDBHandler liveStreamDBHandler = new LiveStreamDBHandler(mContext);
            databaseHandler.deleteDataForUser(userId);
            recentWatchDBHandler.deletRecentWatchForThisUser(userId);
            mSeriesRecentWatchDatabase.deleteALLSeriesRecentwatch();
            liveStreamDBHandler.deletePasswordDataForUser(userId, "api");
            liveStreamDBHandler.deleteImportStatusForUser(userId, "api");
            liveStreamDBHandler.deleteExtraLiveRecentlyWatched();
            liveStreamDBHandler.deleteALLLiveRecentlyWatched();
            liveStreamDBHandler.deleteAllEPGSources(userId, "api");
            liveStreamDBHandler.makeEmptyEPGWithSourceRef(userId, "api");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when the connectivity probe fails. Try Again reruns the probe; Close only dismisses
     * the dialog.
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
            // The TV screen type selects the TV layout. Both layouts must provide the two buttons
            // and the two container ids looked up below.
            if (new Settings(mContext).getScreenType().equals(AppConst.SCREEN_TYPE_TV))
                setContentView(R.layout.custom_internet_not_working_layout_tv);
            else
                setContentView(R.layout.custom_internet_not_working_layout);

            btn_try_again = (TextView) findViewById(R.id.btn_try_again);
            btn_close = (TextView) findViewById(R.id.btn_close);
            ll_yes_button_main_layout = (LinearLayout) findViewById(R.id.ll_yes_button_main_layout);
            ll_no_button_main_layout = (LinearLayout) findViewById(R.id.ll_no_button_main_layout);
            btn_try_again.setOnClickListener(this);
            btn_close.setOnClickListener(this);


            // The tag of the focused view picks the container to restyle: "1" the yes container,
            // "2" the no container. Focus gives the blue background and losing focus gives the
            // dark one; a view with no tag or another tag changes nothing.
            class FocusChangeAccountListener implements View.OnFocusChangeListener {
                private View view = null;

                public FocusChangeAccountListener(View view) {
                    this.view = view;
                }

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if ((this.view != null) && (this.view.getTag() != null) && (this.view.getTag().equals("1"))) {
                            ll_yes_button_main_layout.setBackgroundResource(R.drawable.blue_btn_effect);
                        } else if ((this.view != null) && (this.view.getTag() != null) && (this.view.getTag().equals("2"))) {
                            ll_no_button_main_layout.setBackgroundResource(R.drawable.blue_btn_effect);
                        }
                    } else {
                        if ((this.view != null) && (this.view.getTag() != null) && (this.view.getTag().equals("1"))) {
                            ll_yes_button_main_layout.setBackgroundResource(R.drawable.black_button_dark);
                        } else if ((this.view != null) && (this.view.getTag() != null) && (this.view.getTag().equals("2"))) {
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
            // Try Again closes the dialog and starts a new probe without showing the spinner
            // again. If the probe succeeds, the login continues as in the first attempt.
            switch (v.getId()) {
                case R.id.btn_try_again:
                    dismiss();
                    new MyNetworkConnectivityChecker().execute();
                    break;

                // Close leaves the user on the current screen; the spinner was already dismissed
                // before this dialog appeared.
                case R.id.btn_close:
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }

        }

    }

    /**
     * The probe runs in doInBackground off the UI thread, and onPostExecute runs back on the UI
     * thread, where it can show dialogs and start the login.
     */
    private class MyNetworkConnectivityChecker extends AsyncTask<Void, Boolean, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean isConnected;

            try {
                // A HEAD request to a fixed public URL with 1.5 second connect and read timeouts.
                // Only HTTP 200 counts as online, so a 3xx reply, a timeout or any exception gives
                // false.
                URL url = new URL("http://www.google.com");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setRequestMethod("HEAD");
                urlc.setReadTimeout(1500);
                urlc.setConnectTimeout(1500);
                isConnected = (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                e.printStackTrace();
                isConnected = false;

            }

            return isConnected;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                // When either flag is set, the code skips the security call and logs in directly
                // with the typed credentials; otherwise the server list is fetched first.
                if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
                    startLoginXtremeServer();
                } else if (AppConst.HARDCODED) {
                    startLoginXtremeServer();
                } else {
                    hitSecurityApi();
                }

            } else {
                dismissProgress();
                // The dialog is tied to mActivity and cannot be cancelled with back, so the user
                // must press one of its buttons.
                CustomDialogClass cdd = new CustomDialogClass(mActivity);
                cdd.setCancelable(false);
                cdd.show();
            }

        }
    }

    /**
     * Runs when the presenter fails on one server. It applies the same rotation as
     * validateloginMultiDNS, taking and removing the next trimmed entry and trying again. When no
     * entries remain, it closes the spinner and shows the account message chosen by HARDCODED.
     */
    @Override
    public void magFailedtoLoginMultiDNS(ArrayList<String> serverURLAlternateList, String strNoResponse) {
        if (serverURLAlternateList != null && serverURLAlternateList.size() > 0) {
            try {
                loginPreferencesServerURlPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverURLAlternateList.get(0).trim());
                loginPreferencesServerURlPut.apply();
                serverURLAlternateList.remove(0);
                loginPresenter.validateLoginMultiDns(mUsername, mPassword, serverURLAlternateList);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            onFinish();
            if (AppConst.HARDCODED) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.invalid_detail), Toast.LENGTH_SHORT).show();
            } else {
                Utils.showToast(mContext, "Your Account is invalid or has expired !");
            }

        }
    }

    /**
     * Empty: these remaining interface callbacks take no action in this helper.
     */
    @Override
    public void reValidateLogin(LoginCallback result, String type, int multidns, ArrayList<String> serverURLAlternateList) {

    }

    /**
     * Unlike stopLoader, this one neither dismisses the spinner nor shows the given text.
     */
    @Override
    public void stopLoaderMultiDNS(ArrayList<String> serverURLAlternateList, String strNoResponse) {

    }

    @Override
    public void validateLoginActivation(String result, String msg) {

    }

    @Override
    public void validateLoginActivationFailed(String msg) {

    }
}
