/*
 * Same flow as the rewarded repository but for a rewarded interstitial, with this object as the
 * RewardedInterstitialAdLoadCallback. adInit loads only after a 30 s gap and with no ad held;
 * loadAd posts it to the UI thread, isLoad calls loadAd when empty, and dismissal triggers it
 * directly. The earned-reward listener sets a static flag that showAd resets; on dismissal the
 * game gets event 1 with value 1 if the reward was earned and 0 if not.
 */
package org.cocos2dx.javascript.admob;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.Calendar;

import org.cocos2dx.javascript.GameUtils;

public class RewardInterstitialAdRepository extends RewardedInterstitialAdLoadCallback {

    private static final String TAG = "GG_RewardedInterstAd";

    private RewardedInterstitialAd rewardedAd;
    boolean isLoading = false;
    private long lastTime = 0;
    Activity act = null;
    String adUnitId = "";
    public void init(Activity activity, String id){
        act = activity;
        adUnitId = id;

        adInit();
    }

    private void adInit(){

        // Example: lastTime 60000 ms and a call at 75000 ms gives 15000 < 30000, so the call is
        // skipped.
        if (Calendar.getInstance().getTimeInMillis() - lastTime < 30000) {
            return;
        }

        // Stamped even when an ad is held and no request is made, which also delays the reload
        // after the next dismissal.
        lastTime = Calendar.getInstance().getTimeInMillis();

        if (rewardedAd == null) {

            // Both load callbacks reset this flag; the time gate does not read it.
            isLoading = true;

            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(act, adUnitId, adRequest, this);

        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Handle the error.
        rewardedAd = null;
        isLoading = false;
        Log.d(TAG, "激励广告加载失败！" + adError.getMessage());
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {

        rewardedAd = ad;
        isLoading = false;
        Log.d(TAG, "激励广告加载成功！");

        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdShowedFullScreenContent() {

                Log.d(TAG, "onAdShowedFullScreenContent");

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {

                Log.d(TAG, "onAdFailedToShowFullScreenContent");


                // The ad is dropped without a reload or a game event; a later isLoad call starts
                // the next attempt.
                rewardedAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {

                // Must be null before adInit, or its check would skip the request.
                rewardedAd = null;
                Log.d(TAG, "onAdDismissedFullScreenContent");
                adInit();

                GameUtils.getInstance().sendEventToCocos(1, rewardPlayComplete ? 1:0);

            }
        });
    }
    /**
     * Static and separate from the rewarded repository's flag of the same name.
     */
    private static boolean rewardPlayComplete = false;
    public void showAd() {
        if ( rewardedAd == null) {
            Log.d(TAG, "rewardedAd is null ！");
            return;
        }

        // Cleared so only a reward earned during this show is reported at dismissal.
        rewardPlayComplete = false;
        rewardedAd.show(this.act, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Log.d(TAG, "The user earned the reward.");
                rewardPlayComplete = true;

            }
        });


    }

    public boolean isLoad() {
        if (rewardedAd == null) {
            // The request is asynchronous, so the recheck below still sees null and returns false
            // on this call.
            loadAd();
        }

        if (rewardedAd == null) {
            return false;

        } else {
            return true;
        }
    }

    public void loadAd(){
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adInit();
            }
        });
    }
}
