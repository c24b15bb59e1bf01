/*
 * Each request builds a Retrofit service from TV_CODE_API_URL, posts seven form fields and reports
 * to one OnTvCodeProcessListener on the main thread, with either the parsed body or a failed
 * callback. Generation always sends Globals.RandomNumber as r, while verification sends the random
 * the caller passes. Verification also sets the shared AppConst.requestCompleted flag to true on
 * either outcome.
 */
package com.dravafen.imintvbox.sbpfunction.pushnotificationpresenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravafen.imintvbox.WebServiceHandler.Globals;
import com.dravafen.imintvbox.miscelleneious.common.AppConst;
import com.dravafen.imintvbox.model.callback.tvcode.MobileCodeActiveCallBack;
import com.dravafen.imintvbox.model.callback.tvcode.TVCodeGenerateCallBack;
import com.dravafen.imintvbox.model.callback.tvcode.TVCodeVerifyCallBack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Talks to the TV-code API: asks for a code for this device and asks whether a code was
 * activated. Each request is signed with sc (md5 of API user, request salt, random number and
 * month); the screen checks the sc of each answer.
 */
public class FirebasePresenter {
    // base URL of the TV-code API; a run points it at its server
    public static String TV_CODE_API_URL = "http://localhost:8090/tvcode/";
    /**
     * Receives every result and is set once in the constructor.
     */
    private OnTvCodeProcessListener listener;

    public FirebasePresenter(Context context, OnTvCodeProcessListener listener) {
        this.listener = listener;
    }

    private TvCodeApi api() {
        // Built anew for each request, so a change to TV_CODE_API_URL applies to the next call;
        // Retrofit requires the base URL to end in a slash.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(TV_CODE_API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        return retrofit.create(TvCodeApi.class);
    }

    // the random number signed in sc is Globals.RandomNumber, set by the caller
    public void tvCodeGenerate(String username, String password, String yearAndMonth, String sc, String deviceId, String code) {
        // r is read from Globals.RandomNumber at call time, so it must equal the random number
        // used when sc was computed.
        api().tvCodeGenerate(username, password, Globals.RandomNumber, yearAndMonth, sc, deviceId, code).enqueue(new Callback<TVCodeGenerateCallBack>() {
            @Override
            public void onResponse(Call<TVCodeGenerateCallBack> call, Response<TVCodeGenerateCallBack> response) {
                // A 2xx status passes the body on even when it is null; only non-2xx statuses and
                // network failures reach tvCodeGenerateFailed.
                if (response.isSuccessful()) {
                    listener.tvCodeGenerate(response.body());
                } else {
                    listener.tvCodeGenerateFailed();
                }
            }

            @Override
            public void onFailure(Call<TVCodeGenerateCallBack> call, Throwable t) {
                listener.tvCodeGenerateFailed();
            }
        });
    }

    public void tvCodeVerify(String username, String password, String yearAndMonth, String sc, String deviceId, String code, String random) {
        // The caller supplies r, which must be the same random number it signed into sc.
        api().tvCodeVerify(username, password, random, yearAndMonth, sc, deviceId, code).enqueue(new Callback<TVCodeVerifyCallBack>() {
            @Override
            public void onResponse(Call<TVCodeVerifyCallBack> call, Response<TVCodeVerifyCallBack> response) {
                // the screen asks again only once the previous check has been answered
                AppConst.requestCompleted = true;
                // A 2xx body, possibly null, goes to tvCodeVerify, and any other status goes to
                // tvCodeVerifyFailed.
                if (response.isSuccessful()) {
                    listener.tvCodeVerify(response.body());
                } else {
                    listener.tvCodeVerifyFailed();
                }
            }

            @Override
            public void onFailure(Call<TVCodeVerifyCallBack> call, Throwable t) {
                // Set on failure too, so a lost connection does not block the next check.
                AppConst.requestCompleted = true;
                listener.tvCodeVerifyFailed();
            }
        });
    }

    /**
     * Both endpoints send the same seven form fields under the short names shown, so a field
     * change must be made in both.
     */
    interface TvCodeApi {
        @FormUrlEncoded
        @POST("generate")
        Call<TVCodeGenerateCallBack> tvCodeGenerate(@Field("a") String username, @Field("s") String password,
                                                    @Field("r") String random, @Field("d") String yearAndMonth,
                                                    @Field("sc") String sc, @Field("deviceid") String deviceId,
                                                    @Field("code") String code);

        @FormUrlEncoded
        @POST("verify")
        Call<TVCodeVerifyCallBack> tvCodeVerify(@Field("a") String username, @Field("s") String password,
                                                @Field("r") String random, @Field("d") String yearAndMonth,
                                                @Field("sc") String sc, @Field("deviceid") String deviceId,
                                                @Field("code") String code);
    }

    /**
     * Receives every outcome on the main thread, with one method for each success and one for each
     * failure.
     */
    public interface OnTvCodeProcessListener {
        void tvCodeGenerate(TVCodeGenerateCallBack tvCodeGenerateCallBack);

        void tvCodeGenerateFailed();

        void tvCodeVerify(TVCodeVerifyCallBack tvCodeVerifyCallBack);

        void tvCodeVerifyFailed();

        void mobileCodeActivate(MobileCodeActiveCallBack mobileCodeActiveCallBack);

        void mobileCodeActivateFailed();
    }
}
