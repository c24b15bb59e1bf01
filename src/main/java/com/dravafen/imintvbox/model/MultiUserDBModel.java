package com.dravafen.imintvbox.model;

/**
 * One saved account: type is its kind ("api", "onestream_api", "m3u"; "add_playlist" for the
 * add tile), magportal the server URL or playlist path as entered, magportal2 the URL the
 * panel reported, m3uType "file" or "url" for playlists.
 */
public class MultiUserDBModel {

    private String type;
    private String name;
    private String username;
    private String password;
    private String magportal;
    private String magportal2;
    private String logged_in_using;
    private String m3uType;

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getname() { return name; }

    public void setname(String name) { this.name = name; }

    public String getusername() { return username; }

    public void setusername(String username) { this.username = username; }

    public String getpassword() { return password; }

    public void setpassword(String password) { this.password = password; }

    public String getmagportal() { return magportal; }

    public void setmagportal(String magportal) { this.magportal = magportal; }

    public String getmagportal2() { return magportal2; }

    public void setmagportal2(String magportal2) { this.magportal2 = magportal2; }

    public String getLogged_in_using() { return logged_in_using; }

    public void setLogged_in_using(String logged_in_using) { this.logged_in_using = logged_in_using; }

    public String getM3uType() { return m3uType; }

    public void setM3uType(String m3uType) { this.m3uType = m3uType; }
}
