/*
 * Bridges in-app purchases between the Cocos script layer and the billing lifecycle class, with
 * every entry point static. initIap must run first, because it builds the shared billing object
 * from a JSON product list, and makePurchase reads SKU details from that object. Results go back
 * to scripts through sendEventToCocos, which also keeps the latest refresh result so that
 * jsCallIapRefresh can replay it later.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.billing.BillingClientLifecycle;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  BillingUtils {
    private static BillingUtils mInstace;

    public static BillingUtils getInstance() {
        if (mInstace == null) {
            mInstace = new BillingUtils();
        }
        return mInstace;
    }

    private static final String TAG = "BillingUtils";



    static BillingClientLifecycle billing;
     /**
      * Expects a JSON array of objects with an "id" field, e.g. [{"id":"gem_pack"}] yields
      * ["gem_pack"]; a parse error ends the loop, but the ids read so far are kept and billing is
      * still created.
      */
     public  static void initIap(final String iapJson){
         Log.d(TAG, "初始化");
         List<String> skuList = new ArrayList<>();
         try {
             JSONArray json = new JSONArray(iapJson);
             for (int i = 0, size = json.length(); i < size; i++) {
                 JSONObject obj = (JSONObject) json.get(i);
                 skuList.add(obj.getString("id"));
             }
         } catch (JSONException e) {
             e.printStackTrace();
         }
         billing = BillingClientLifecycle.getInstance(AppActivity.app.getApplication());
         billing.setupSkuList(skuList);
         billing.create();

     }
     public static void makePurchase(String productId){
         Log.d(TAG, "makePurchase: "+ productId);
         Log.d(TAG, "billing.skusWithSkuDetails: "+ billing.skusWithSkuDetails);
         Log.d(TAG, "billing.skusWithSkuDetails.getValue(): "+ String.valueOf(billing.skusWithSkuDetails.getValue()));
         // The product must be one set up in initIap whose details have already been loaded into
         // this map.
         SkuDetails productDetails = billing.skusWithSkuDetails.getValue().get(productId);
         BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                 .setSkuDetails(productDetails)
                 .build();

         billing.launchBillingFlow(AppActivity.app, billingFlowParams);
     }
    private static  String shopList  = "";
    public static void sendEventToCocos(final String funcName, final String result) {
        Log.d(TAG, "sendEventToCocos "+result);
        // Only refresh results are cached, so a script that asks later through jsCallIapRefresh
        // still gets the product list.
        if (funcName.equals("cc.vv.IapInit.nativeIapRefreshCB")){
            shopList = result ;
        }
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The result is inserted as raw script text, so it must already be a valid
                // expression: funcName "f" with result {"a":1} runs f({"a":1}).
                Cocos2dxJavascriptJavaBridge.evalString(String.format("%s(%s)", funcName, result));
            }
        });
    }
    public static void jsCallIapRefresh(){
        Log.d(TAG, "来获取:"+shopList );
        if (!shopList.equals("")){
            AppActivity.app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "通知" );
                    Cocos2dxJavascriptJavaBridge.evalString(String.format("%s(%s)", "cc.vv.IapInit.nativeIapRefreshCB", shopList));
                }
            });
        }
    }
}
