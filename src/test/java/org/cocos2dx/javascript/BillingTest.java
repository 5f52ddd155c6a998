/*
 * Tests billing from catalogue to game. The file named by billing.catalog supplies the products,
 * the id list given to initIap picks which reach the game, and purchaseResult reads the JSON
 * argument of the last purchase script. Both a cancelled flow and a paid purchase, fed straight to
 * onPurchasesUpdated, are checked.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.cocos2dx.javascript.billing.BillingClientLifecycle;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class BillingTest extends AppTest {
    private static final String COINS_100 = "{\"productId\":\"coins_100\",\"type\":\"inapp\",\"price\":\"$0.99\"}";
    private static final String COINS_500 = "{\"productId\":\"coins_500\",\"type\":\"inapp\",\"price\":\"$3.99\"}";
    private static final String REFRESH = "cc.vv.IapInit.nativeIapRefreshCB(";
    private static final String PURCHASE = "cc.vv.IapInit.nativeIapPurchaseCB";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void removeCatalogue() {
        // Clearing the property means a later test's client finds no catalogue and gets no
        // products.
        System.clearProperty("billing.catalog");
    }

    private static JSONObject purchaseResult() throws Exception {
        return argument(scripts().get(scripts().size() - 1), PURCHASE);
    }

    @Test
    public void productsReachTheGameAndPurchasesReportTheirOutcome() throws Exception {
        File catalogue = folder.newFile();
        // gems is not in the game's id list, so the refresh must carry only coins_100 and
        // coins_500, in catalogue order.
        Files.writeString(catalogue.toPath(), "[" + COINS_100 + "," + COINS_500 + ",{\"productId\":\"gems\"}]");
        System.setProperty("billing.catalog", catalogue.getPath());
        start();

        BillingUtils.initIap("[{\"id\":\"coins_100\"},{\"id\":\"coins_500\"}]");
        idle();
        // Products are sent as their original JSON, so the expected array is rebuilt from the same
        // strings.
        String refresh = REFRESH + new JSONArray("[" + COINS_100 + "," + COINS_500 + "]") + ")";
        assertEquals(List.of(refresh), scripts());
        // A refresh request from the game must repeat the identical product script.
        BillingUtils.jsCallIapRefresh();
        idle();
        assertEquals(List.of(refresh, refresh), scripts());

        // Nobody pays here: the flow ends cancelled.
        BillingUtils.makePurchase("coins_100");
        idle();
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, purchaseResult().getInt("code"));
        // The cancelled flow reports null purchases, which onPurchasesUpdated turns into an empty
        // array.
        assertEquals(0, purchaseResult().getJSONArray("purchases").length());

        String paid = "{\"productId\":\"coins_100\",\"purchaseToken\":\"token-1\",\"purchaseState\":1}";
        // The test expects this purchase to be acknowledged: the log must show the acknowledgement
        // answer with code 0, the OK code.
        BillingClientLifecycle.getInstance(AppActivity.app.getApplication()).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                List.of(new Purchase(paid, "signature")));
        idle();
        assertEquals(BillingClient.BillingResponseCode.OK, purchaseResult().getInt("code"));
        assertEquals("token-1", purchaseResult().getJSONArray("purchases").getJSONObject(0).getString("purchaseToken"));
        assertTrue(logs("BillingLifecycle").contains("onAcknowledgePurchaseResponse: 0"));
    }

    @Test
    public void malformedProductListStillConnectsWithNoProducts() {
        start();
        // Even with malformed input the connection must finish with code 0, and the game must
        // receive an empty product array.
        BillingUtils.initIap("not json");
        idle();
        assertTrue(logs("BillingLifecycle").contains("onBillingSetupFinished: 0"));
        assertEquals(List.of(REFRESH + "[])"), scripts());
    }
}
