package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Calendar;
import java.util.Date;

/**
 * Prefetches App Open Ads.
 */

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    private static final String AD_UNIT_ID = "YOUR_SPLASH_AD_UNIT_ID";
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final AppActivity myActivity;
    private Activity currentActivity;
    private long loadTime = 0;
    private static boolean isShowingAd = false;
    private static final String TAG = "AppOpenManager";


    /**
     * Registers with the process-wide lifecycle, so onStart fires when the app as a whole returns
     * to the foreground, not on every activity change.
     */
    public AppOpenManager(AppActivity myActivity) {
        this.myActivity = myActivity;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        myActivity.getApplication().registerActivityLifecycleCallbacks(this);

    }

    /**
     * Request an ad.
     */

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // An ad counts as available only while it is held and was loaded under 4 hours ago. An
        // older ad is treated as absent and a new one is fetched.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // loadTime is set on load. For example, an ad loaded 3h59m ago gives 14,340,000 ms, which
        // is under 4 × 3,600,000 = 14,400,000, so it is still usable.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Passes true, so if no ad is ready the fetch shows the ad as soon as it loads.
        showAdIfAvailable(true);
    }

    public void fetchAd(boolean showOnLoad) {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.e(TAG, "onAppOpenAdLoaded: ");
                        // Store the ad and its load time together, because the freshness check is
                        // measured from this timestamp.
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                        if (showOnLoad){
                         long end = Calendar.getInstance().getTimeInMillis();
                         // Logs milliseconds elapsed since GameUtils.startTime.
                         Log.i(TAG,end- GameUtils.getInstance().startTime+"开屏加载时间");
                            // Passes false, so if the ad still cannot be shown, the refetch will
                            // not show on load again.
                            showAdIfAvailable(false);
                        }

                    }

                    /**
                     * Called when an app open ad has failed to load.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }

                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                this.myActivity, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
    }


    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }


    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable(boolean showOnLoad) {
        Log.e(TAG, "showAdIfAvailable: ");
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd || !isAdAvailable()) {
            Log.d(LOG_TAG, "Can not show ad.");
            // If an ad is already showing, this fetch returns early because the held ad is still
            // fresh.
            fetchAd(showOnLoad);
            return;
        }
        Log.d(LOG_TAG, "Will show ad.");

        // Create a fullscreen content callback.
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        AppOpenManager.this.appOpenAd = null;
                        // Clear the static flag before preloading the next ad. That ad is not
                        // shown on load; it waits for the next onStart.
                        isShowingAd = false;
                        fetchAd(false);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // The ad can't be shown again: the next foreground fetches a new one.
                        AppOpenManager.this.appOpenAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The flag is set only once the ad is actually on screen. It is static, so
                        // it blocks shows from any instance.
                        isShowingAd = true;
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(currentActivity);
        // Firebase.logEvent appends "_7", so this is recorded as "ad_splash_gg_7".
        Firebase.getInstance().logEvent("ad_splash_gg");
    }


}
