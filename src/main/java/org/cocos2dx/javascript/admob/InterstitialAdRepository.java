/*
 * Keeps at most one loaded interstitial, with this object passed as its own load callback. load is
 * gated by a 10-second window and by an already held ad; onAdLoaded stores the ad and installs a
 * full-screen callback that clears it on dismissal or show failure. After dismissal it starts the
 * next load and records the time in GameUtils.lastIntersTime. showAd and isLoad post load to the
 * activity's UI thread when nothing is held. Each stage logs a Firebase event.
 */
package org.cocos2dx.javascript.admob;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Calendar;

import org.cocos2dx.javascript.Firebase;
import org.cocos2dx.javascript.GameUtils;

public class InterstitialAdRepository extends InterstitialAdLoadCallback {

    private static final String TAG = "GG_InterstitialAd";

    private InterstitialAd interstitialAd = null;
    Activity act = null;
    String adId = "";
    private long lastTime = 0;
    public void init(Activity activity, String id){
        act = activity;
        adId = id;

        load();
    }

    public void load(){

        // Example: last request at 50000 ms and a call at 58000 ms gives 8000 < 10000, so nothing
        // is requested even with no ad held.
        if (Calendar.getInstance().getTimeInMillis() - lastTime < 10*1000) {
            return;
        }

        if (interstitialAd != null) {
            return;
        }

        // Stamped before the request, so a failed load still blocks retries for 10 s.
        lastTime = Calendar.getInstance().getTimeInMillis();

        AdRequest adRequest = new AdRequest.Builder().build();
        // act and adId come from init, which must run first; results arrive in onAdLoaded or
        // onAdFailedToLoad below.
        InterstitialAd.load(act, adId, adRequest, this);
        Firebase.getInstance().logEvent("I_LOAD");
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialAdRepository.this.interstitialAd = interstitialAd;
        Log.i(TAG, "onAdLoaded " + adId);
        Firebase.getInstance().logEvent("I_S");

        InterstitialAdRepository.this.interstitialAd
                .setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared before load() so its null check passes; if under 10 s have
                        // passed since the last request, load returns and a later showAd or isLoad
                        // retries.
                        InterstitialAdRepository.this.interstitialAd = null;

                        Log.d("GG_InterstitialAd", "The ad was dismissed.");
                        load();

                        GameUtils.getInstance().lastIntersTime = Calendar.getInstance().getTimeInMillis();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // No reload here; the next showAd or isLoad call starts one.
                        InterstitialAdRepository.this.interstitialAd = null;

                        Log.d("GG_InterstitialAd", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("GG_InterstitialAd", "The ad was shown.");
                    }
                });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(TAG, loadAdError.getMessage());
        // Failure does not retry; showAd and isLoad trigger the next attempt.
        interstitialAd = null;

        Firebase.getInstance().logEvent("I_F");

    }

    public void showAd() {
        if (interstitialAd != null) {
            // The ad stays in the field until the full-screen callback clears it, and the game is
            // sent event (2, 1) right after the show call, before dismissal.
            interstitialAd.show(act);
            Log.d(TAG, "GG_1");

            Firebase.getInstance().logEvent("I_SHOW");

            GameUtils.getInstance().sendEventToCocos(2, 1);

        } else if(interstitialAd == null){
            Firebase.getInstance().logEvent("I_NO_AD");
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    load();
                }
            });
        }
    }

    public boolean isLoad() {

        // Returns false at once; the posted load cannot change this call's result.
        if (interstitialAd == null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    load();
                }
            });

            return false;

        } else {
            return true;
        }
    }
}
