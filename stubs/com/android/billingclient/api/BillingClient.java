/*
 * Answers are posted to the main looper's queue, so a test sees nothing until it idles. Only
 * catalogue products whose id is in the query's list pass, and reading stops at the first error,
 * keeping what was found before it.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's client, which talks only to the Play Store's billing service. Every
 * answer comes on the main looper: the connection is OK; the products come from a catalogue, a JSON
 * array of product details in the file that the system property billing.catalog names; no purchase is
 * ever paid (USER_CANCELED); an acknowledgement is OK.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        MAIN.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        String catalog = System.getProperty("billing.catalog");
        try {
            JSONArray products = new JSONArray(new String(Files.readAllBytes(Paths.get(catalog)), StandardCharsets.UTF_8));
            for (int i = 0; i < products.length(); i++) {
                SkuDetails skuDetails = new SkuDetails(products.getJSONObject(i).toString());
                if (params.skusList.contains(skuDetails.getSku())) {
                    details.add(skuDetails);
                }
            }
        } catch (Exception e) {
            // no catalogue, no products
        }
        MAIN.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Unlike Play Billing, which opens its purchase screen, this opens nothing and reports a
        // null purchase list.
        MAIN.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        MAIN.post(() -> responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
