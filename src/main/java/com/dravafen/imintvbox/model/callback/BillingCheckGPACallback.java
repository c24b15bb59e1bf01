/*
 * Adds nothing to RegisterClientCallback, so it reads the same result, sc, message and data.
 */
package com.dravafen.imintvbox.model.callback;

public class BillingCheckGPACallback extends RegisterClientCallback {
}
