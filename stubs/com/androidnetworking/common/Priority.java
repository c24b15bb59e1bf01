/*
 * Stand-in for Fast Android Networking's request priority (see AndroidNetworking). OkHttp runs
 * requests in the order they come, so the builder ignores the priority.
 */
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
