/*
 * Sends a form-encoded code to api.php under ACTIVATION_API_URL and reports to an
 * ActivationInterface. It calls atStart before the request and onFinish when any answer or failure
 * arrives, then passes either the parsed answer or an error text. Callbacks run on the main
 * thread, so the interface may touch views directly.
 */
package com.dravafen.imintvbox.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.model.callback.ActivationCallBack;
import com.dravafen.imintvbox.view.interfaces.ActivationInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Checks an activation code with the activation-code API and hands the answer to the screen.
 */
public class ActivationPresenter {
    // base URL of the activation-code API; a run points it at its server
    public static String ACTIVATION_API_URL = "http://localhost:8090/activation/";
    private ActivationInterface activationInterface;
    private Context context;

    public ActivationPresenter(ActivationInterface activationInterface, Context context) {
        this.activationInterface = activationInterface;
        this.context = context;
    }

    public void validateAct(String activationCode) {
        activationInterface.atStart();
        // A new Retrofit is built on each call, so a change to ACTIVATION_API_URL applies to the
        // next request; Retrofit rejects a base URL that does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ACTIVATION_API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        retrofit.create(ActivationApi.class).validateAct(activationCode).enqueue(new Callback<ActivationCallBack>() {
            @Override
            public void onResponse(Call<ActivationCallBack> call, Response<ActivationCallBack> response) {
                activationInterface.onFinish();
                // A non-2xx status or an empty body counts as an invalid server response, not as a
                // connection failure.
                if (response.isSuccessful() && response.body() != null) {
                    activationInterface.validateActiveLogin(response.body(), "validateActiveLogin");
                } else {
                    activationInterface.msgFailedtoLogin(context.getResources().getString(R.string.invalid_server_response));
                }
            }

            @Override
            public void onFailure(Call<ActivationCallBack> call, Throwable t) {
                activationInterface.onFinish();
                // Reached when no HTTP answer came back, for example with no network or an
                // unreachable host.
                activationInterface.msgFailedtoLogin(context.getResources().getString(R.string.could_not_connect));
            }
        });
    }

    interface ActivationApi {
        @FormUrlEncoded
        @POST("api.php")
        Call<ActivationCallBack> validateAct(@Field("code") String code);
    }
}
