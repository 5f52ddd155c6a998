package com.android.billingclient.api;

/** Stand-in for Play Billing, which talks only to the Play Store's billing service: the product a purchase flow sells. */
public class BillingFlowParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
