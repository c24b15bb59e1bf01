/*
 * Sends one form POST built from the static getterList to SECURITY_API_URL through a shared OkHttp
 * client and reports the outcome on the main thread. Callers must fill getterList before calling
 * SequrityLink, because the list is read when the call is built and is shared by every caller.
 * Each outcome carries request code 1: the body on a successful reply, an error otherwise.
 */
package com.dravafen.imintvbox.WebServiceHandler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the fields collected in getterList to the security (licence) API. The app sets
 * getWebservices at start; a run points SECURITY_API_URL at its own server.
 */
public class Webservices {

    public static String SECURITY_API_URL = "http://localhost:8090/security/api.php";
    public static Webservices getWebservices;
    public static ArrayList<Pair<String, String>> getterList = new ArrayList<>();

    /**
     * One client for all instances, so requests share its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Webservices(Context context) {
    }

    public static Pair<String, String> P(String key, String value) {
        return new Pair<>(key, value);
    }

    public void SequrityLink(final MainAsynListener<String> listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Pair<String, String> field : getterList) {
            // A null value is sent as an empty field rather than skipped.
            form.add(field.first, field.second == null ? "" : field.second);
        }
        Request request = new Request.Builder().url(SECURITY_API_URL).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // OkHttp calls back on a worker thread; posting to the main looper keeps listener
                // code on the UI thread.
                mainHandler.post(() -> listener.onPostError(1));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check, so a failed read on any status
                    // takes the error path.
                    final String body = response.body().string();
                    if (response.isSuccessful()) {
                        mainHandler.post(() -> listener.onPostSuccess(body, 1, true));
                    } else {
                        mainHandler.post(() -> listener.onPostError(1));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mainHandler.post(() -> listener.onPostError(1));
                } finally {
                    // Closing in finally releases the response on every path.
                    response.close();
                }
            }
        });
    }
}
