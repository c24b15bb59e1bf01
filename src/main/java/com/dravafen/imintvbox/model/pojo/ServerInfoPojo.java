/*
 * Holds the server details that Gson reads from a JSON object: the URL, the plain, HTTPS and RTMP
 * ports, the protocol and the time zone. All are kept as strings, so a port must be parsed before
 * numeric use, and any missing key reads as null.
 */
package com.dravafen.imintvbox.model.pojo;

import com.google.gson.annotations.SerializedName;

public class ServerInfoPojo {

    @SerializedName("url")
    private String url;
    @SerializedName("port")
    private String port;
    @SerializedName("https_port")
    private String httpsPort;
    @SerializedName("server_protocol")
    private String serverProtocal;
    @SerializedName("rtmp_port")
    private String rtmpPort;
    @SerializedName("timezone")
    private String timezone;

    public String getUrl() { return url; }

    public String getPort() { return port; }

    public String getHttpsPort() { return httpsPort; }

    public String getServerProtocal() { return serverProtocal; }

    public String getRtmpPort() { return rtmpPort; }

    public String getTimezone() { return timezone; }
}
