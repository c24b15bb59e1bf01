/*
 * Holds an account's login details as Gson maps them from JSON: credentials, status, expiry and
 * creation time, trial flag, connection counts and the output formats the account may use.
 */
package com.dravafen.imintvbox.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserLoginInfoPojo {

    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    /**
     * The only numeric field, so a missing auth key leaves it at 0 rather than null.
     */
    @SerializedName("auth")
    private int auth;
    @SerializedName("status")
    private String status;
    @SerializedName("exp_date")
    private String expDate;
    @SerializedName("is_trial")
    private String isTrial;
    @SerializedName("active_cons")
    private String activeCons;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("max_connections")
    private String maxConnections;
    /**
     * Null when the key is absent; otherwise it holds one string per allowed format.
     */
    @SerializedName("allowed_output_formats")
    private List<String> allowedOutputFormats;

    public String getUsername() { return username; }

    public String getPassword() { return password; }

    public int getAuth() { return auth; }

    public String getStatus() { return status; }

    public String getExpDate() { return expDate; }

    public String getIsTrial() { return isTrial; }

    public String getActiveCons() { return activeCons; }

    public String getCreatedAt() { return createdAt; }

    public String getMaxConnections() { return maxConnections; }

    public List<String> getAllowedOutputFormats() { return allowedOutputFormats; }
}
