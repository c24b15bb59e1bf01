// Stand-in for Google Play Billing (not served with these members): only what the app calls; it answers unpaid.
package com.android.billingclient.api;

// Nothing in the app queries SKU details; the type is only held.
public class SkuDetails {
}
