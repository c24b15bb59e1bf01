/*
 * Inherits everything from RegisterClientCallback through BillingAddOrderCallback and adds no
 * fields.
 */
package com.dravafen.imintvbox.model.callback;

public class BillingIsPurchasedCallback extends BillingAddOrderCallback {
}
