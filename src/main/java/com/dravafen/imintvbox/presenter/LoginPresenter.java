/*
 * Builds the player_api.php URL from the stored server address and sends one asynchronous GET
 * through a shared OkHttp client. The JSON answer is parsed into LoginCallback with Gson, and the
 * outcome is posted to the main thread through an Answer. validateLogin and validateLoginMultiDns
 * differ only in which LoginInterface methods receive that outcome and in how an unparseable URL
 * is handled.
 */
package com.dravafen.imintvbox.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.miscelleneious.common.AppConst;
import com.dravafen.imintvbox.model.callback.LoginCallback;
import com.dravafen.imintvbox.view.interfaces.LoginInterface;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs in at the IPTV panel stored as the current server URL ("loginPrefsserverurl"): GET
 * player_api.php with username and password, answered to the LoginInterface on the main thread.
 */
public class LoginPresenter {

    /**
     * Static, so all presenters share one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final LoginInterface loginInteface;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LoginPresenter(LoginInterface loginInteface, Context context) {
        this.loginInteface = loginInteface;
        this.context = context;
    }

    public void validateLogin(String username, String password) throws IOException {
        try {
            // playerApi throws only before sending, when the stored URL cannot be parsed; network
            // errors arrive later through Answer.onFailure.
            playerApi(username, password, new Answer() {
                @Override
                public void onLogin(LoginCallback loginCallback) {
                    loginInteface.validateLogin(loginCallback, "validateLogin");
                }

                @Override
                public void onFailure() {
                    loginInteface.magFailedtoLogin(context.getResources().getString(R.string.could_not_connect));
                }
            });
        } catch (IOException e) {
            // an invalid server URL: the caller stops its loader and says so
            loginInteface.stopLoader(context.getResources().getString(R.string.invalid_server_url));
        }
    }

    /**
     * Like validateLogin; on failure the caller tries the next of serverURLAlternateList.
     */
    public void validateLoginMultiDns(String username, String password, final ArrayList<String> serverURLAlternateList) throws IOException {
        // An unparseable server URL is not caught here, so its IOException reaches the caller.
        playerApi(username, password, new Answer() {
            @Override
            public void onLogin(LoginCallback loginCallback) {
                loginInteface.validateloginMultiDNS(loginCallback, "validateLogin", serverURLAlternateList);
            }

            @Override
            public void onFailure() {
                loginInteface.magFailedtoLoginMultiDNS(serverURLAlternateList, context.getResources().getString(R.string.could_not_connect));
            }
        });
    }

    /**
     * Carries playerApi's single result to whichever LoginInterface methods the caller chose; both
     * methods run on the main thread.
     */
    private interface Answer {
        void onLogin(LoginCallback loginCallback);

        void onFailure();
    }

    private void playerApi(String username, String password, final Answer answer) throws IOException {
        String serverUrl = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE)
                .getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "");
        if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")) {
            serverUrl = "http://" + serverUrl;
        }
        if (!serverUrl.endsWith("/")) {
            serverUrl = serverUrl + "/";
        }
        HttpUrl baseUrl = HttpUrl.parse(serverUrl + "player_api.php");
        if (baseUrl == null) {
            throw new IOException("Invalid server URL: " + serverUrl);
        }
        // addQueryParameter percent-encodes the values, so special characters in the username or
        // password do not break the query.
        HttpUrl url = baseUrl.newBuilder()
                .addQueryParameter("username", username)
                .addQueryParameter("password", password)
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // OkHttp calls back on its own thread, so the result is handed to the main thread
                // before the interface sees it.
                mainHandler.post(answer::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                LoginCallback loginCallback = null;
                try {
                    // A non-2xx status leaves loginCallback null. A body that is not valid JSON
                    // for LoginCallback throws and also leaves it null. Both end in onFailure,
                    // like a network error.
                    if (response.isSuccessful()) {
                        loginCallback = new Gson().fromJson(response.body().string(), LoginCallback.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing releases the connection back to the shared client whether or not the
                    // body was read.
                    response.close();
                }
                // A final copy is needed for the lambda, since loginCallback is reassigned above.
                final LoginCallback result = loginCallback;
                mainHandler.post(() -> {
                    if (result != null) {
                        answer.onLogin(result);
                    } else {
                        answer.onFailure();
                    }
                });
            }
        });
    }
}
