/*
 * Holds the verify answer as Gson parses it: the top-level result and sc strings and a nested
 * Data. Each getter returns the raw field, still encoded where the class comment says so, so the
 * caller must decode it with Utils.ukde. getData returns null when the answer carries no data key.
 */
package com.dravafen.imintvbox.model.callback.tvcode;

import com.google.gson.annotations.SerializedName;

/**
 * The TV-code API's answer to "was this code activated?": data holds the account bound to the
 * code, each field encoded (Utils.ukde decodes it) except type; no data before activation.
 */
public class TVCodeVerifyCallBack {
    @SerializedName("result")
    private String result;
    @SerializedName("sc")
    private String sc;
    @SerializedName("data")
    private Data data;

    public String getResult() {
        return result;
    }

    public String getSc() {
        return sc;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("username")
        private String username;
        @SerializedName("password")
        private String password;
        @SerializedName("any_name")
        private String anyName;
        @SerializedName("dns")
        private String dns;
        @SerializedName("type")
        private String type;
        @SerializedName("m3ulink")
        private String m3ulink;
        @SerializedName("billing_id")
        private String billingId;
        @SerializedName("billing_user")
        private String billingUser;
        @SerializedName("billing_pass")
        private String billingPass;

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getAnyName() {
            return anyName;
        }

        public String getDns() {
            return dns;
        }

        public String getType() {
            return type;
        }

        public String getM3ulink() {
            return m3ulink;
        }

        public String getBillingId() {
            return billingId;
        }

        public String getBillingUser() {
            return billingUser;
        }

        public String getBillingPass() {
            return billingPass;
        }
    }
}
