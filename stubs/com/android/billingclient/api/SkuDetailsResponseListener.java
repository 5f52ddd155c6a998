package com.android.billingclient.api;

/** Stand-in for Play Billing, which talks only to the Play Store's billing service: told the details of the products asked for. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
