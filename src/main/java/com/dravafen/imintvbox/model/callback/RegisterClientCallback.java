package com.dravafen.imintvbox.model.callback;

import com.google.gson.annotations.SerializedName;

public class RegisterClientCallback {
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

    // what the billing panel's answers hold in data: the account id, whether it is purchased, and
    // the account an order belongs to
    public static class Data {
        @SerializedName("id")
        private int id;
        @SerializedName("is_purchased")
        private Boolean isPurchased;
        @SerializedName("email")
        private String email;

        public int getId() {
            return id;
        }

        public Boolean getIsPurchased() {
            return isPurchased;
        }

        public String getEmail() {
            return email;
        }
    }
}
