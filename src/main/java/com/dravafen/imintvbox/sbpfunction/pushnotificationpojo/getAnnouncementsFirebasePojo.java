package com.dravafen.imintvbox.sbpfunction.pushnotificationpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One announcement as a push delivers it (an element of the stored JSON array).
 */
public class getAnnouncementsFirebasePojo {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
