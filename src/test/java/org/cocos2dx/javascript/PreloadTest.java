/*
 * Checks the 30-second preload timer. After the high interstitial unit is shown and left empty, no
 * request appears before 30 s of looper time. At 30 s, I_LOAD_7 and then I_S_7 are logged.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

public class PreloadTest extends AppTest {

    @Test
    public void every30SecondsEachEmptyUnitIsAskedForAnAd() throws InterruptedException {
        start();
        GameUtils.lastIntersTime -= GameUtils.ad_interval_1;
        GameUtils.showInterstitialAd();
        idle();
        // The shown high unit is empty; an interstitial unit takes a new request 10 s after its last.
        Thread.sleep(10_500);
        ShadowLog.clear();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(28));
        assertEquals(List.of(), events());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("I_LOAD_7", "I_S_7"), events());
    }
}
