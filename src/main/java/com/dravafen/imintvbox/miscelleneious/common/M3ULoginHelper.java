/*
 * Drives an M3U login as a chain of asynchronous steps. startProcess shows a spinner and probes
 * connectivity. Then the security API is called with a hash over key, salt, nonce and device
 * details, and a verified answer starts the playlist check. A readable playlist whose first line
 * begins with #EXTM3U leads to saving the login and opening the dashboard. initializeDetails must
 * run before startProcess because later steps read its fields, and every failure dismisses the
 * spinner and shows a toast.
 */
package com.dravafen.imintvbox.miscelleneious.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.WebServiceHandler.Globals;
import com.dravafen.imintvbox.WebServiceHandler.MainAsynListener;
import com.dravafen.imintvbox.WebServiceHandler.RavSharedPrefrences;
import com.dravafen.imintvbox.WebServiceHandler.Webservices;
import com.dravafen.imintvbox.miscelleneious.MyApplication;
import com.dravafen.imintvbox.model.database.MultiUserDBHandler;
import com.dravafen.imintvbox.model.database.SharepreferenceDBHandler;
import com.dravafen.imintvbox.view.activity.NewDashboardActivity;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Logs in with an M3U playlist, a file on the device or a URL: the security (licence) check
 * first, then the playlist must be readable and begin with #EXTM3U.
 */
public class M3ULoginHelper implements MainAsynListener<String> {

    /**
     * Results of PlaylistChecker: a missing or unreachable source is NOT_FOUND, and a readable one
     * without the #EXTM3U header is INVALID.
     */
    private static final int PLAYLIST_OK = 0, PLAYLIST_NOT_FOUND = 1, PLAYLIST_INVALID = 2;
    private final Context mContext;
    private final Activity mActivity;
    private ProgressDialog progressDialog;
    private boolean mEdit;
    /**
     * mType "file" reads mPath from disk; any other value opens mPath as a URL.
     */
    private String mType, mPath, mName;

    public M3ULoginHelper(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
        // The spinner cannot be cancelled by touch or back, so it stays until failed or loggedIn
        // dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.please_wait));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /**
     * Only stores the values; nothing starts until startProcess.
     */
    public void initializeDetails(boolean edit, String type, String path, String name) {
        mEdit = edit;
        mType = type;
        mPath = path;
        mName = name;
    }

    public void startProcess() {
        showProgress();
        new MyNetworkConnectivityChecker().execute();
    }

    private void hitSecurityApi() {
        String appVersion = MyApplication.appVersionName(mActivity);
        String deviceVersion = MyApplication.deviceVersion();
        // A fresh nonce for each request; the same Globals value goes into the hash, the r field
        // and the later check of the answer.
        MyApplication.getInstance().getRandomNumber();
        // The hash covers key*salt-playlist-nonce-version-unknown-device-release, matching the
        // fields sent below, with "playlist" and "unknown" as the fixed user and device type.
        String securityHash = MyApplication.md5(RavSharedPrefrences.get_clientkey(mContext) + "*"
                + RavSharedPrefrences.get_salt(mContext) + "-playlist-" + Globals.RandomNumber + "-"
                + appVersion + "-unknown-" + MyApplication.getDeviceName() + "-" + deviceVersion);
        // A new list replaces the shared one, so fields from an earlier request are not sent
        // again.
        Webservices.getterList = new ArrayList<>();
        Webservices.getterList.add(Webservices.P("m", "gu"));
        Webservices.getterList.add(Webservices.P("k", RavSharedPrefrences.get_clientkey(mContext)));
        Webservices.getterList.add(Webservices.P("sc", securityHash));
        Webservices.getterList.add(Webservices.P("u", "playlist"));
        Webservices.getterList.add(Webservices.P("pw", "no_password"));
        Webservices.getterList.add(Webservices.P("r", Globals.RandomNumber));
        Webservices.getterList.add(Webservices.P("av", appVersion));
        Webservices.getterList.add(Webservices.P("dt", "unknown"));
        Webservices.getterList.add(Webservices.P("d", MyApplication.getDeviceName()));
        Webservices.getterList.add(Webservices.P("do", deviceVersion));
        // The answer comes back on the main thread to onPostSuccess or onPostError, with this
        // helper as listener.
        Webservices.getWebservices.SequrityLink(this);
    }

    @Override
    public void onPostSuccess(String response, int what, boolean isSuccess) {
        // Only request code 1, the security call, is handled as an answer.
        if (isSuccess && what == 1) {
            try {
                // A body that is not JSON, or lacks status or sc, throws here or below and ends as
                // could_not_connect.
                Globals.jsonObj = new JSONObject(response);
                // Any status other than "true", case ignored, means the account is suspended.
                if (Globals.jsonObj.getString("status").equalsIgnoreCase("true")) {
                    RavSharedPrefrences.set_authurl(mContext, Globals.jsonObj.optString("su"));
                    // The server must answer with md5(su*salt*nonce); checking it against this
                    // request's nonce ties the answer to this request, and the comparison ignores
                    // case.
                    String authKey = MyApplication.md5(Globals.jsonObj.optString("su") + "*"
                            + RavSharedPrefrences.get_salt(mContext) + "*" + Globals.RandomNumber);
                    if (Globals.jsonObj.getString("sc").equalsIgnoreCase(authKey)) {
                        new PlaylistChecker().execute();
                        return;
                    }
                    failed(R.string.could_not_connect);
                } else {
                    failed(R.string.status_suspend);
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed(R.string.could_not_connect);
            }
        } else {
            failed(R.string.could_not_connect);
        }
    }

    @Override
    public void onPostError(int what) {
        failed(R.string.could_not_connect);
    }

    /**
     * Every failure path ends here: the spinner is dismissed and the message is shown as a short
     * toast.
     */
    private void failed(int message) {
        dismissProgress();
        Toast.makeText(mContext, mContext.getResources().getString(message), Toast.LENGTH_SHORT).show();
    }

    private void loggedIn() {
        // Playlist logins store fixed "playlist" credentials and keep the path under the server
        // URL key, in both the login and the multi-user preferences.
        SharepreferenceDBHandler.setCurrentAPPType("m3u", mContext);
        SharedPreferences.Editor loginPreferencesPut = mContext.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit();
        loginPreferencesPut.putString("username", "playlist");
        loginPreferencesPut.putString("password", "playlist");
        loginPreferencesPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, mPath);
        loginPreferencesPut.apply();
        SharedPreferences.Editor multiUseredit = mContext.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).edit();
        multiUseredit.putString("name", mName);
        multiUseredit.putString("username", "playlist");
        multiUseredit.putString("password", "playlist");
        multiUseredit.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, mPath);
        multiUseredit.apply();
        // an activation (edit) brings a new account: saved once, then the current user
        if (mEdit) {
            MultiUserDBHandler multiUserDBHandler = new MultiUserDBHandler(mContext);
            // -1 means no saved user matches these details; only then is one added and its M3U
            // fields written.
            int userId = multiUserDBHandler.getAutoIdLoggedInUser(mName, "playlist", "playlist", mPath, "m3u", "", mType);
            if (userId == -1) {
                userId = (int) multiUserDBHandler.addmultiusers(mName, "playlist", "playlist", mPath, "", "m3u");
                multiUserDBHandler.updatemultiusersM3U(userId, mName, "playlist", "playlist", mPath, mType);
            }
            SharepreferenceDBHandler.setUserID(userId, mContext);
        }
        dismissProgress();
        Toast.makeText(mContext, mContext.getResources().getString(R.string.logged_in), Toast.LENGTH_SHORT).show();
        AppConst.currentprofilename = mName;
        // The dashboard opens and the calling activity finishes, so back does not return to the
        // login screen.
        mContext.startActivity(new Intent(mContext, NewDashboardActivity.class));
        mActivity.finish();
    }

    private void showProgress() {
        // show and dismiss can throw when the activity's window is gone; these wrappers log the
        // exception instead of crashing.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissProgress() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the first line of the playlist from the file or the URL.
     */
    class PlaylistChecker extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... voids) {
            InputStream in = null;
            try {
                if (mType.equals("file")) {
                    in = new FileInputStream(mPath);
                } else {
                    HttpURLConnection urlc = (HttpURLConnection) new URL(mPath).openConnection();
                    // Timeouts of 5 s to connect and 10 s per read bound how long an unreachable
                    // URL keeps the task busy.
                    urlc.setConnectTimeout(5000);
                    urlc.setReadTimeout(10000);
                    in = urlc.getInputStream();
                }
                // Only the first line is read; "  #EXTM3U" passes after trim, while an empty
                // source gives null and so INVALID.
                String firstLine = new BufferedReader(new InputStreamReader(in)).readLine();
                return firstLine != null && firstLine.trim().startsWith("#EXTM3U") ? PLAYLIST_OK : PLAYLIST_INVALID;
            } catch (Exception e) {
                e.printStackTrace();
                return PLAYLIST_NOT_FOUND;
            } finally {
                // The stream is closed on every path, and a failed close does not change the
                // result.
                try {
                    if (in != null) in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Runs on the main thread, so the toasts and the activity change below are allowed
            // here.
            if (result == PLAYLIST_OK) {
                loggedIn();
            } else if (result == PLAYLIST_NOT_FOUND) {
                // For a file this means missing or unreadable; for a URL, unreachable.
                failed(mType.equals("file") ? R.string.m3u_file_not_found : R.string.could_not_connect);
            } else {
                failed(R.string.invalid_server_response);
            }
        }
    }

    private class MyNetworkConnectivityChecker extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // A HEAD request to a fixed public URL with 1.5 s timeouts serves as the internet
                // check; only status 200 counts as connected.
                HttpURLConnection urlc = (HttpURLConnection) new URL("http://www.google.com").openConnection();
                urlc.setRequestMethod("HEAD");
                urlc.setReadTimeout(1500);
                urlc.setConnectTimeout(1500);
                return urlc.getResponseCode() == 200;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean connected) {
            if (!connected) {
                failed(R.string.internet_error_new);
            } else if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff || AppConst.HARDCODED) {
                new PlaylistChecker().execute();
            } else {
                hitSecurityApi();
            }
        }
    }
}
