/*
 * Holds Gson's mapping of an update answer whose data object carries the app version code, version
 * name and download link; getData is null when the answer has no data key.
 */
package com.dravafen.imintvbox.sbpfunction.downloadmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownloadResponseModel {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static nested class, so Gson can create it without an outer instance.
     */
    public static class Data {
        @SerializedName("appversion")
        @Expose
        private String appversion;
        @SerializedName("apkversionname")
        @Expose
        private String apkversionname;
        @SerializedName("appdownloadlink")
        @Expose
        private String appdownloadlink;

        public String getAppversion() {
            return appversion;
        }

        public String getApkversionname() {
            return apkversionname;
        }

        public String getAppdownloadlink() {
            return appdownloadlink;
        }
    }
}
