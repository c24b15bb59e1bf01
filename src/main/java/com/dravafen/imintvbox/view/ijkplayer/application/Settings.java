package com.dravafen.imintvbox.view.ijkplayer.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.dravafen.imintvbox.miscelleneious.common.AppConst;

public class Settings {

    private final Context mContext;
    private final SharedPreferences mSharedPreferences;

    public Settings(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mSharedPreferences = mContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * AppConst.SCREEN_TYPE_TV when the device runs in television UI mode, else the mobile type.
     */
    public String getScreenType() {
        int uiMode = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return uiMode == Configuration.UI_MODE_TYPE_TELEVISION ? AppConst.SCREEN_TYPE_TV : AppConst.SCREEN_TYPE_MOBILE;
    }

    /**
     * After how many days the channel list is imported again (when automation is on).
     */
    public int getAutoUpdateChannelsDays() {
        return mSharedPreferences.getInt("auto_update_channels_days", 1);
    }

    /**
     * The billing panel's account of this app: email, password and account id.
     */
    public void setBillingPref(String email, String pass, int id) {
        mSharedPreferences.edit().putString("billing_email", email).putString("billing_pass", pass)
                .putInt("billing_id", id).apply();
    }

    public void setBillingPrefP(boolean purchased) {
        mSharedPreferences.edit().putBoolean("billing_purchased", purchased).apply();
    }

    /**
     * When the billing panel last confirmed the purchase.
     */
    public void setBillingPrefDate() {
        mSharedPreferences.edit().putLong("billing_date", System.currentTimeMillis()).apply();
    }

    public void setMaxConnectionReached(boolean reached) {
        mSharedPreferences.edit().putBoolean("billing_max_connection_reached", reached).apply();
    }

    public String getBillingEmail() {
        return mSharedPreferences.getString("billing_email", "");
    }

    public String getBillingPass() {
        return mSharedPreferences.getString("billing_pass", "");
    }

    public int getBillingId() {
        return mSharedPreferences.getInt("billing_id", 0);
    }
}
