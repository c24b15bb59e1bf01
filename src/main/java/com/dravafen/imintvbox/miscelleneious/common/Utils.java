package com.dravafen.imintvbox.miscelleneious.common;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.view.activity.FirebaseRegisterDeviceActivity;
import com.dravafen.imintvbox.view.activity.NewDashboardActivity;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Utils {

    private static ProgressDialog progressDialog;

    public static String md5(String s) {
        return FirebaseRegisterDeviceActivity.md5(s);
    }

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The current time in the format the user chose ("timeFormat" prefs).
     */
    public static String getTime(Context context) {
        String timeFormat = context.getSharedPreferences("timeFormat", Context.MODE_PRIVATE)
                .getString("timeFormat", AppConst.DefaultTimeFormat);
        return new SimpleDateFormat(timeFormat, Locale.US).format(new Date());
    }

    /**
     * Takes a date as Date.toString() writes it and gives it as "EEEE, dd MMMM".
     */
    public static String getDate(String dateString) {
        try {
            Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(dateString);
            return new SimpleDateFormat("EEEE, dd MMMM", Locale.US).format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String currentDateValue() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    }

    public static void Redrirect_to_Home(Context context) {
        Intent intent = new Intent(context, NewDashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @SuppressLint("HardwareIds")
    public static String uniqueDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * MAC address of the Wi-Fi interface; Android hides it from apps since 6.0, which then get
     * the placeholder 02:00:00:00:00:00.
     */
    public static String getMacAddr(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) return "";
                StringBuilder res = new StringBuilder();
                for (byte b : macBytes) {
                    res.append(String.format("%02X:", b));
                }
                if (res.length() > 0) res.deleteCharAt(res.length() - 1);
                return res.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    public static String getDeviceName() {
        return FirebaseRegisterDeviceActivity.getDeviceName();
    }

    public static void showProgressDialog(Context context) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog = null;
    }

    /**
     * Focus effect for buttons and icons on a TV: the focused view grows a little, and shrinks
     * back when it loses focus.
     */
    public static class OnFocusChangeAccountListener implements View.OnFocusChangeListener {

        private final View view;

        public OnFocusChangeAccountListener(View view, Context context) {
            this.view = view;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            float scale = hasFocus ? 1.09f : 1.0f;
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scale);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scale);
            scaleX.setDuration(150);
            scaleY.setDuration(150);
            scaleX.start();
            scaleY.start();
        }
    }

    /**
     * Decodes a field of the TV-code API's answer, which sends the account fields in base64.
     */
    public static String ukde(String encoded) {
        return new String(android.util.Base64.decode(encoded, android.util.Base64.DEFAULT), java.nio.charset.StandardCharsets.UTF_8);
    }

    // Base URL of the app's update API; a run points it at the stand-in server on this machine.
    public static String UPDATE_API_BASE_URL = "http://localhost:8090/update/";

    // Retrofit for the update API; its callbacks run on the main thread, as on a device.
    public static Retrofit retrofitObjectDownload(Context context) {
        Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder().baseUrl(UPDATE_API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(handler::post).build();
    }
}
