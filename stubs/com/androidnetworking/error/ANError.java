/*
 * Stand-in for Fast Android Networking's error (see AndroidNetworking): a failed connection, an
 * HTTP error code, or a body that is not JSON.
 */
package com.androidnetworking.error;

public class ANError extends Exception {

    private final int errorCode;

    public ANError(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ANError{errorCode=" + errorCode + ", message=" + getMessage() + "}";
    }
}
