/*
 * Adds no fields; it parses the same JSON shape as RegisterClientCallback.
 */
package com.dravafen.imintvbox.model.callback;

public class BillingAddOrderCallback extends RegisterClientCallback {
}
