/*
 * Holds at most one rewarded ad, with this object as its own RewardedAdLoadCallback. adInit
 * requests a load only when 30 s have passed since the last attempt and no ad is held; loadAd and
 * isLoad reach it through the activity's UI thread, and dismissal calls it directly. showAd resets
 * a reward flag that the earned-reward listener sets, and on dismissal the game receives
 * sendEventToCocos(1, 1 or 0).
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Calendar;

import org.cocos2dx.javascript.GameUtils;

public class RewardAdRepository extends RewardedAdLoadCallback {

    private static final String TAG = "GG_RewardedAd";

    private RewardedAd rewardedAd;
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

        Log.d(TAG,"来几次");

        // lastTime is stamped below even when an ad is already held; e.g. a call at 80000 ms with
        // an ad held, then dismissal at 90000 ms, gives 10000 < 30000 and no reload.
        if (Calendar.getInstance().getTimeInMillis() - lastTime < 30000) {
            return;
        }


        lastTime = Calendar.getInstance().getTimeInMillis();

        if (rewardedAd == null) {

            // isLoading is cleared by both load callbacks; the gate here does not consult it.
            isLoading = true;

            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(act, adUnitId, adRequest, this);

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
    public void onAdLoaded(RewardedAd ad) {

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


                // A show failure drops the ad without reloading and without notifying the game.
                rewardedAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {

                // Cleared before adInit so its null check permits a new request, still subject to
                // the 30 s window.
                rewardedAd = null;
                Log.d(TAG, "onAdDismissedFullScreenContent");
                adInit();

                // Sends 1 if the reward listener fired during this show, otherwise 0.
                GameUtils.getInstance().sendEventToCocos(1, rewardPlayComplete ? 1:0);

            }
        });
    }

    /**
     * Static, so shared by every instance of this class.
     */
    private static boolean rewardPlayComplete = false;
    public void showAd() {
        if ( rewardedAd == null) {
            Log.d(TAG, "rewardedAd is null ！");
            return;
        }

        // Reset before each show so a reward from an earlier show is not reported again.
        rewardPlayComplete =false;

        rewardedAd.show(this.act, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Log.d(TAG, "The user earned the reward.");
                rewardPlayComplete = true;

            }
        });


    }

    public boolean isLoad() {
        // Loading completes asynchronously through onAdLoaded, so the check below returns false
        // whenever no ad was held on entry.
        if (rewardedAd == null) {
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
