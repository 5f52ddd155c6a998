package com.android.billingclient.api;

/** Stand-in for Play Billing, which talks only to the Play Store's billing service: told when the connection is set up. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
