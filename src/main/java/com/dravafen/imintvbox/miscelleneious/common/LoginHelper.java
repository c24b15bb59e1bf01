package com.dravafen.imintvbox.miscelleneious.common;

import android.app.Activity;
import android.content.Context;

import com.dravafen.imintvbox.model.database.SharepreferenceDBHandler;

import java.util.ArrayList;

/**
 * Runs a login of the given app type for a screen that already has the account (the TV-code
 * activation): OneStream with its DNS list, or an M3U playlist link.
 */
public class LoginHelper {
    private Context mContext;
    private String mType;

    public LoginHelper(Context context, String type) {
        mContext = context;
        mType = type;
    }

    /**
     * OneStream's token flow on the given DNS list: each DNS in turn until one takes the
     * credentials.
     */
    public void startOneStreamFlow(ArrayList<String> dnsList, String username, String password, String name) {
        SharepreferenceDBHandler.setCurrentAPPType(mType, mContext);
        OneStreamLoginHelper oneStreamLoginHelper = new OneStreamLoginHelper(mContext, (Activity) mContext);
        oneStreamLoginHelper.initializeDetails(name, username, password, dnsList.get(0), false);
        oneStreamLoginHelper.serverList = dnsList;
        oneStreamLoginHelper.storeServerUrlsOneStream();
    }

    public void startM3ULogin(String link, boolean edit, String name) {
        SharepreferenceDBHandler.setCurrentAPPType(mType, mContext);
        M3ULoginHelper m3ULoginHelper = new M3ULoginHelper(mContext, (Activity) mContext);
        m3ULoginHelper.initializeDetails(edit, "url", link, name);
        m3ULoginHelper.startProcess();
    }
}
