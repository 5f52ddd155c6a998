package com.android.billingclient.api;

/** Stand-in for Play Billing, which talks only to the Play Store's billing service: told the outcome of an acknowledgement. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
