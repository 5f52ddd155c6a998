/*
 * Robolectric tests of the ad flows as the game sees them. Each shown ad should leave one script
 * in the bridge's log. The rewarded test expects three units tried in turn. The interstitial test
 * expects the high unit first and two time gaps. The banner test expects a container that stays
 * GONE until the looper has run for a second.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

public class AdsTest extends AppTest {
    private static final String REWARDED = "window.rewardComplete({\"cmd\":1})";
    private static final String INTERSTITIAL = "window.IntersAdCallBack({\"cmd\":1})";

    @Test
    public void rewardedVideoTriesTheHighUnitThenTheRewardedInterstitialThenTheNormalOne() {
        // Before the ad SDK has initialised there is no unit: no video is ready and none is shown.
        GoogleAdManager uninitialised = new GoogleAdManager();
        assertFalse(uninitialised.isRewardVideoLoaded());
        uninitialised.showRewardedVideo();

        start();
        assertTrue(GameUtils.isRewardVedioLoaded());

        GameUtils.showRewardAD();
        idle();
        assertEquals(List.of(REWARDED), scripts());
        // No dismissal has been logged under the rewarded interstitial's tag, so the first show
        // used another unit.
        assertFalse(logs("GG_RewardedInterstAd").contains("onAdDismissedFullScreenContent"));

        GameUtils.showRewardAD();
        idle();
        assertTrue(logs("GG_RewardedInterstAd").contains("onAdDismissedFullScreenContent"));
        GameUtils.showRewardAD();
        idle();
        assertEquals(Collections.nCopies(3, REWARDED), scripts());

        // Each unit was shown once and is not reloaded within 30 s.
        assertFalse(GameUtils.isRewardVedioLoaded());
        // With nothing loaded, this fourth call must send no reward script.
        GameUtils.showRewardAD();
        idle();
        assertEquals(3, scripts().size());
    }

    @Test
    public void interstitialWaitsForItsIntervalsAndPrefersTheHighUnit() {
        start();
        assertTrue(GameUtils.isInterstitialReady());
        assertTrue(GameUtils.isHightInterstitialReady());

        GameUtils.showInterstitialAd();
        idle();
        assertEquals(List.of(INTERSTITIAL), scripts());
        assertFalse(events().contains("I_SHOW_7"));

        // The first call, made right after start, showed nothing (no I_SHOW_7) yet still sent the
        // callback script. Moving lastIntersTime back by ad_interval_1 lets the next call show.
        GameUtils.lastIntersTime -= GameUtils.ad_interval_1;
        long before = GameUtils.lastIntersTime;
        GameUtils.showInterstitialAd();
        idle();
        assertTrue(events().contains("I_SHOW_7"));
        assertTrue(GameUtils.lastIntersTime > before);
        assertFalse(GameUtils.isHightInterstitialReady());
        assertTrue(GameUtils.isInterstitialReady());

        // Only the normal unit is left: it waits for ad_interval_2 too.
        ShadowLog.clear();
        // With ad_interval_1 at zero, only ad_interval_2 (60 s) can hold back the normal unit, so
        // the call below must be refused.
        GameUtils.ad_interval_1 = 0;
        GameUtils.ad_interval_2 = 60_000;
        GameUtils.showInterstitialAd();
        idle();
        assertFalse(events().contains("I_SHOW_7"));
        GameUtils.lastIntersTime -= GameUtils.ad_interval_2;
        GameUtils.showInterstitialAd();
        idle();
        assertTrue(events().contains("I_SHOW_7"));
        assertFalse(GameUtils.isInterstitialReady());
    }

    @Test
    public void bannerShowsOnceLoadedAndHides() {
        launch();
        GameUtils.showBannerAd();
        assertEquals(View.GONE, AppActivity.mGgBannerAdFrameLayout.getVisibility());
        // The banner becomes visible only once the looper runs. After hide, a second show needs no
        // idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, AppActivity.mGgBannerAdFrameLayout.getVisibility());

        GameUtils.hideBannerAd();
        assertEquals(View.GONE, AppActivity.mGgBannerAdFrameLayout.getVisibility());
        GameUtils.showBannerAd();
        assertEquals(View.VISIBLE, AppActivity.mGgBannerAdFrameLayout.getVisibility());
    }
}
