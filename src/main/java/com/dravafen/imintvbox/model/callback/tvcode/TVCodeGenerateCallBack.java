package com.dravafen.imintvbox.model.callback.tvcode;

import com.google.gson.annotations.SerializedName;

/**
 * The TV-code API's answer to a code request: result "success" and sc, the md5 that proves the
 * answer belongs to the request.
 */
public class TVCodeGenerateCallBack {
    @SerializedName("result")
    private String result;
    @SerializedName("sc")
    private String sc;

    public String getResult() {
        return result;
    }

    public String getSc() {
        return sc;
    }
}
