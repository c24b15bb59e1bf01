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
}
