/*
 * Keeps the running Application as a static singleton and creates the shared Webservices at start.
 * It also offers static helpers for the fields of a security request: app version, OS release,
 * device name and MD5. getRandomNumber writes the nonce into Globals.RandomNumber, so it must run
 * before the hash and form fields that read it are built.
 */
package com.dravafen.imintvbox.miscelleneious;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.dravafen.imintvbox.WebServiceHandler.Globals;
import com.dravafen.imintvbox.WebServiceHandler.Webservices;
import com.dravafen.imintvbox.miscelleneious.common.Utils;
import com.google.firebase.messaging.FirebaseMessaging;

import java.security.SecureRandom;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        Webservices.getWebservices = new Webservices(this);
    }

    public static String appVersionName(Activity activity) {
        try {
            // Any lookup failure yields an empty version name instead of an exception.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String deviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Utils.getDeviceName();
    }

    public static String md5(String s) {
        return Utils.md5(s);
    }

    /**
     * A new random number for the next security request, kept in Globals.RandomNumber.
     */
    public void getRandomNumber() {
        // nextInt(8378600) gives 0 to 8378599, so the nonce lies in 10000 to 8388599; a draw of 0
        // yields "10000".
        Globals.RandomNumber = String.valueOf(new SecureRandom().nextInt(8378600) + 10000);
    }

    public Spanned getHtMlToText(String html) {
        return Html.fromHtml(html);
    }

    /**
     * Subscribes to (or leaves) the push topic of an account, named after its username.
     */
    public void PushNotification(boolean subscribe, String topic) {
        if (subscribe) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
    }
}
