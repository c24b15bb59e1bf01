package com.dravafen.imintvbox.model.callback;

import com.google.gson.annotations.SerializedName;
import com.dravafen.imintvbox.model.pojo.BillingGetDevicesPojo;

public class BillingClearDevicesCallback {
    @SerializedName("result")
    private String result;
    @SerializedName("sc")
    private String sc;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private BillingGetDevicesPojo data;

    public String getResult() {
        return result;
    }

    public String getSc() {
        return sc;
    }

    public String getMessage() {
        return message;
    }

    public BillingGetDevicesPojo getData() {
        return data;
    }
}
