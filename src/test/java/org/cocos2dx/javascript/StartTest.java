/*
 * Tests what launch sets up, and GameUtils' device and store helpers: the static activity and
 * banner container, language codes from the locale, app name and version, the network check,
 * toasts and the store-link fallbacks. Each store case reads the next intent the activity started,
 * so every call must start exactly one activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class StartTest extends AppTest {

    @Test
    public void launchInitialisesTheAppTheAdsAndAHiddenBannerContainer() {
        AppActivity activity = start();

        // The same application object must come back, so the utility library was initialised at
        // launch.
        assertSame(RuntimeEnvironment.getApplication(), Utils.getApp());
        assertSame(activity, AppActivity.app);
        FrameLayout container = AppActivity.mGgBannerAdFrameLayout;
        // The container hangs directly off the content view, sits at the bottom, is hidden, and
        // already holds an AdView as its first child.
        assertSame(activity.findViewById(android.R.id.content), container.getParent());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void deviceInfoComesFromTheLocaleTheManifestAndTheNetwork() {
        AppActivity activity = start();
        // The default locale is global to the JVM, so finally restores it for the other tests.
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            // Chinese gets script-specific codes, zhs for simplified and zht for traditional. US
            // English gives en, US and en-US.
            assertEquals("zhs", GameUtils.getSysLanguage());
            Locale.setDefault(Locale.TRADITIONAL_CHINESE);
            assertEquals("zht", GameUtils.getSysLanguage());
            Locale.setDefault(Locale.US);
            assertEquals("en", GameUtils.getSysLanguage());
            assertEquals("US", GameUtils.getCountry());
            assertEquals("en", GameUtils.getSystemLanguage());
            assertEquals("en-US", GameUtils.getSystemLanguageDetail());
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("Amazing Lady", GameUtils.getAppName());
        assertEquals(7, GameUtils.versionCode());

        assertTrue(GameUtils.checkNetworkAvailable(activity));
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Robolectric reports a connection by default, hence true above. Marking both mobile and
        // Wi-Fi DISCONNECTED must make the check false.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            connectivity.setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(GameUtils.checkNetworkAvailable(activity));
    }

    @Test
    public void showToastShowsAShortToast() throws InterruptedException {
        start();
        GameUtils.showToast("Level up");
        // Waits on the real clock, up to 250 × 20 ms = 5 s, instead of idling the looper.
        for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("Level up", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void storeLinksOpenTheLinkTheInstalledAppOrItsStorePage() {
        AppActivity activity = start();
        ShadowActivity shadowActivity = shadowOf(activity);

        // A full URL is opened as given.
        GameUtils.gotoGpStore("https://example.com/game");
        assertEquals(Uri.parse("https://example.com/game"), shadowActivity.getNextStartedActivity().getData());

        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        ComponentName installed = new ComponentName("com.other.game", "com.other.game.Main");
        // An installed package with a launcher activity must be started directly rather than sent
        // to the store.
        packageManager.addActivityIfNotPresent(installed);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(installed, launcher);
        GameUtils.gotoGpStore("com.other.game");
        assertEquals(installed, shadowActivity.getNextStartedActivity().getComponent());

        GameUtils.gotoGpStore("com.missing.game");
        assertEquals(Uri.parse("market://details?id=com.missing.game"), shadowActivity.getNextStartedActivity().getData());

        GameUtils.openUrl("https://example.com/news");
        Intent opened = shadowActivity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/news"), opened.getData());
        // openUrl also logs openUrl_7.
        assertTrue(events().contains("openUrl_7"));

        // With no store app the browser gets the store page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.missing.game"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "com.browser.Main";
        packageManager.addResolveInfoForIntent(web, browser);
        GameUtils.gotoGpStore("com.missing.game");
        assertEquals(web.getData(), shadowActivity.getNextStartedActivity().getData());
    }
}
