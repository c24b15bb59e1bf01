/*
 * Same JSON shape as BillingGetDevicesCallback, whose data is a BillingGetDevicesPojo.
 */
package com.dravafen.imintvbox.model.callback;

public class BillingClearDevicesCallback extends BillingGetDevicesCallback {
}
