package com.dravafen.imintvbox.WebServiceHandler;

/**
 * Answer of a web request; what tells which request it was (1 = security API).
 */
public interface MainAsynListener<T> {

    void onPostSuccess(T result, int what, boolean isSuccess);

    void onPostError(int what);
}
