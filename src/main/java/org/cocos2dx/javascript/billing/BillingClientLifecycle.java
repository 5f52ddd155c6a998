/*
 * getInstance builds one instance per process from the first Application passed. This object is
 * every listener the client calls. skuList must be set through setupSkuList before the connection
 * completes, because onBillingSetupFinished queries whatever the list holds at that moment. The
 * details answer fills skusWithSkuDetails and goes to the game as an array. launchBillingFlow
 * gives back only the launch code; the outcome arrives later in onPurchasesUpdated, which
 * acknowledges paid purchases and reports all of them to the game.
 */
package org.cocos2dx.javascript.billing;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.cocos2dx.javascript.BillingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the billing client: connects it, loads the details of the SKU list for the game, launches
 * purchases and acknowledges the paid ones. Results reach the game through BillingUtils.
 */
public class BillingClientLifecycle implements PurchasesUpdatedListener, BillingClientStateListener,
        SkuDetailsResponseListener, AcknowledgePurchaseResponseListener {
    private static final String TAG = "BillingLifecycle";

    private static BillingClientLifecycle mInstance;
    private final Application app;
    private BillingClient billingClient;
    /**
     * Empty until setupSkuList replaces it. The caller's list is kept by reference.
     */
    private List<String> skuList = new ArrayList<>();

    // SKU id 对应的商品详情
    public MutableLiveData<Map<String, SkuDetails>> skusWithSkuDetails = new MutableLiveData<>();

    private BillingClientLifecycle(Application app) {
        this.app = app;
    }

    /**
     * The null check is not synchronised. Later calls ignore their argument and return the
     * instance built on the first call.
     */
    public static BillingClientLifecycle getInstance(Application app) {
        if (mInstance == null) {
            mInstance = new BillingClientLifecycle(app);
        }
        return mInstance;
    }

    public void setupSkuList(List<String> skuList) {
        this.skuList = skuList;
    }

    public void create() {
        // Play Billing's builder rejects a client built without enablePendingPurchases. Purchase
        // updates for every flow come back to this object.
        billingClient = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode());
        // On any other code nothing is queried, so the game gets no refresh event and
        // skusWithSkuDetails stays unset.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setType(BillingClient.SkuType.INAPP)
                    .setSkusList(skuList)
                    .build();
            billingClient.querySkuDetailsAsync(params, this);
        }
    }

    /**
     * Keeps the details by id and sends the game a JSON array of each product's details.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A fresh map on each answer, so ids missing from this answer drop out. A null list gives
        // an empty map and sends "[]".
        Map<String, SkuDetails> details = new HashMap<>();
        JSONArray products = new JSONArray();
        // A JSONException on one product ends the loop and keeps the products before it; the event
        // is still sent.
        try {
            if (skuDetailsList != null) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    details.put(skuDetails.getSku(), skuDetails);
                    products.put(new JSONObject(skuDetails.getOriginalJson()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // LiveData.setValue throws off the main thread, so this relies on the callback arriving
        // there.
        skusWithSkuDetails.setValue(details);
        BillingUtils.sendEventToCocos("cc.vv.IapInit.nativeIapRefreshCB", products.toString());
    }

    /**
     * Only the launch's response code; the purchase outcome comes later through
     * onPurchasesUpdated.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        return billingClient.launchBillingFlow(activity, params).getResponseCode();
    }

    /**
     * Acknowledges each paid purchase not yet acknowledged, and sends the game the response code with
     * the purchases.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        JSONObject result = new JSONObject();
        JSONArray list = new JSONArray();
        try {
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    // Pending or already acknowledged purchases are still reported below, but only
                    // unacknowledged PURCHASED ones are acknowledged here.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                        // The answer goes only to onAcknowledgePurchaseResponse, which logs it;
                        // the game's event below does not wait for it.
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(), this);
                    }
                    list.put(new JSONObject(purchase.getOriginalJson()));
                }
            }
            // A cancelled flow with null purchases gives {"code":1,"purchases":[]}. After a
            // JSONException these keys may be missing, yet the event is still sent.
            result.put("code", billingResult.getResponseCode());
            result.put("purchases", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BillingUtils.sendEventToCocos("cc.vv.IapInit.nativeIapPurchaseCB", result.toString());
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.d(TAG, "onAcknowledgePurchaseResponse: " + billingResult.getResponseCode());
    }
}
