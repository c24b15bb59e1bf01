/*
 * Gson maps the user_info and server_info objects of the answer onto the two pojos. Either getter
 * returns null when the answer lacks that key, so callers must check before reading.
 */
package com.dravafen.imintvbox.model.callback;

import com.dravafen.imintvbox.model.pojo.ServerInfoPojo;
import com.dravafen.imintvbox.model.pojo.UserLoginInfoPojo;
import com.google.gson.annotations.SerializedName;

/**
 * The IPTV panel's answer to player_api.php with username and password.
 */
public class LoginCallback {

    @SerializedName("user_info")
    private UserLoginInfoPojo userLoginInfo;

    @SerializedName("server_info")
    private ServerInfoPojo serverInfo;

    public UserLoginInfoPojo getUserLoginInfo() {
        return userLoginInfo;
    }

    public ServerInfoPojo getServerInfo() {
        return serverInfo;
    }
}
