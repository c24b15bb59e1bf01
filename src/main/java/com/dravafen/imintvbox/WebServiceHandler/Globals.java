package com.dravafen.imintvbox.WebServiceHandler;

import org.json.JSONObject;

/**
 * Values shared by one security (licence) request and its answer: the random number sent with
 * the request, which the answer's hash must contain, and the parsed answer.
 */
public class Globals {
    public static String RandomNumber = "";
    public static JSONObject jsonObj;
}
