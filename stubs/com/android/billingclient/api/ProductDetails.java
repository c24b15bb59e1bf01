// Stand-in for Google Play Billing (not served with these members): only what the app calls; it answers unpaid.
package com.android.billingclient.api;

public class ProductDetails {
    // the stand-in catalogue has one price for every product
    private static final String PRICE = "USD 4.99";

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return new OneTimePurchaseOfferDetails();
    }

    public static class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() {
            return PRICE;
        }
    }
}
