package com.dravafen.imintvbox.model.callback;

import com.google.gson.annotations.SerializedName;

public class BillingAddOrderCallback {
    @SerializedName("result")
    private String result;
    @SerializedName("sc")
    private String sc;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    public String getResult() {
        return result;
    }

    public String getSc() {
        return sc;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("is_purchased")
        private Boolean isPurchased;

        public Boolean getIsPurchased() {
            return isPurchased;
        }
    }
}
