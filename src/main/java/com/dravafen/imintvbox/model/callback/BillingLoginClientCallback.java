/*
 * Reads the same four fields as RegisterClientCallback, with nothing added.
 */
package com.dravafen.imintvbox.model.callback;

public class BillingLoginClientCallback extends RegisterClientCallback {
}
