/*
 * Manages one banner AdView inside the shared AppActivity.mGgBannerAdFrameLayout, creating and
 * loading it on demand behind a time gate. init stores the activity and ad unit id and starts the
 * first attempt; loadAd and isLoad re-enter the same adInit path. The load listener sets
 * bannerAdIsLoad and reveals the frame only if setBannerState(true) came first. showAd and hideAd
 * toggle the frame's visibility, and cleanBanner removes and destroys the view so a later adInit
 * builds a new one.
 */
package org.cocos2dx.javascript.admob;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Calendar;

import org.cocos2dx.javascript.AppActivity;

public class BannerAdRepository {

    private static final String TAG = "GG_BannerAd";
    private AdView bannerAd;
    private boolean bannerAdIsLoad = false;
    private boolean isShowBanner = false;
    private int adSize = 1;
    private long lastTime = 0;
    Activity act = null;
    String adUnitId = "";
    public void init(Activity activity, String id){

        act = activity;
        adUnitId = id;
        adInit();

    }

    private void adInit(){

        if (act == null){
            return;
        }
        // Wait window is 30 s until a load has succeeded and 60 s afterwards; e.g. lastTime 100000
        // ms and now 120000 ms gives 20000 < 30000, so the call returns.
        int time = 30000;
        if(bannerAdIsLoad){
            time = 1000 * 60;
        }

        if (Calendar.getInstance().getTimeInMillis() - lastTime < time) {
            return;
        }


        // An existing view is never reloaded here; only a missing one is created and requested.
        if (bannerAd == null){

            bannerAd = new AdView(this.act);
            bannerAd.setAdUnitId(adUnitId);

            // lastTime is stamped only when a view is created, so early returns do not restart the
            // window.
            lastTime = Calendar.getInstance().getTimeInMillis();

            bannerAd.setAdSize(AdSize.FULL_BANNER);
            AppActivity.mGgBannerAdFrameLayout.addView(bannerAd);
            AdRequest adRequest = new AdRequest.Builder().build();

            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d(TAG,"BannerAd onAdLoaded");
                    bannerAdIsLoad = true;
                    // The frame becomes visible on load only if the game already asked for the
                    // banner via setBannerState.
                    if(isShowBanner){
                        AppActivity.mGgBannerAdFrameLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.e(TAG, "BannerAd onAdFailedToLoad");
                    // Teardown happens only before the first success, letting the next adInit
                    // after the window build a fresh view; removeAllViews empties the whole shared
                    // frame.
                    if (!bannerAdIsLoad){
                        bannerAd.destroy();
                        bannerAd = null;
                        try{
                            AppActivity.mGgBannerAdFrameLayout.removeAllViews();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });

        }
    }

    public void loadAd(){
        adInit();
    }

    public void showAd() {
        // No-op until a load has succeeded; isShowBanner is not changed here.
        if (this.bannerAd != null && bannerAdIsLoad) {
            AppActivity.mGgBannerAdFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setBannerState(boolean isShow){
        this.isShowBanner = isShow;
    }

    /**
     * Clearing the flag puts adInit back on the 30 s window, and lastTime is kept, so a new view
     * waits for it.
     */
    public void cleanBanner(){
        if (bannerAd != null){
            AppActivity.mGgBannerAdFrameLayout.removeView(bannerAd);
            bannerAd.destroy();
            bannerAd = null;
        }

        bannerAdIsLoad = false;

    }

    /**
     * Hides the frame only; the loaded view stays in place for a later showAd.
     */
    public void hideAd(){
        AppActivity.mGgBannerAdFrameLayout.setVisibility(View.GONE);
    }

    public boolean isLoad() {
        Log.d(TAG, "isLoad1");

        // Loading finishes in the listener, so this call still returns false right after starting
        // a request.
        if (!bannerAdIsLoad) {
            Log.d(TAG, "isLoad2");
            loadAd();
        }

        Log.d(TAG, "" + bannerAdIsLoad);
        if (bannerAdIsLoad) {
            return true;
        } else {
            return false;
        }
    }
}
