/*
 * Identical in shape to RegisterClientCallback; only the type name differs.
 */
package com.dravafen.imintvbox.model.callback;

public class BillingUpdateDevicesCallback extends RegisterClientCallback {
}
