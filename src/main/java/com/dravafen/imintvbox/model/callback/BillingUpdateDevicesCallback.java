package com.dravafen.imintvbox.model.callback;

import com.google.gson.annotations.SerializedName;

public class BillingUpdateDevicesCallback {
    @SerializedName("result")
    private String result;
    @SerializedName("sc")
    private String sc;
    @SerializedName("message")
    private String message;

    public String getResult() {
        return result;
    }

    public String getSc() {
        return sc;
    }

    public String getMessage() {
        return message;
    }
}
