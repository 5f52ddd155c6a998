/*
 * Single owner of the Mobile Ads repositories: one banner, a high and a normal interstitial, a
 * high and a normal rewarded ad, and one rewarded interstitial. init posts the SDK start-up, and
 * the repositories are created only in its completion listener. Until then every field is null, so
 * each public method first checks for null and then returns false or does nothing. GameUtils calls
 * requestAD on a timer to keep ads loading, and the show methods choose among loaded repositories
 * in a fixed priority order.
 */
package org.cocos2dx.javascript;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.cocos2dx.javascript.admob.BannerAdRepository;
import org.cocos2dx.javascript.admob.InterstitialAdRepository;
import org.cocos2dx.javascript.admob.RewardAdRepository;
import org.cocos2dx.javascript.admob.RewardInterstitialAdRepository;

public class GoogleAdManager {

	private static final String TAG = "ppqgame_GG";

	private static GoogleAdManager manager;
	/**
	 * Lazily creates the manager on the first call, and later calls return the same instance.
	 */
	public static GoogleAdManager getInstance() {
	  if (manager == null) {
			manager = new GoogleAdManager();
		 }
	  return manager;
	}
	
	private BannerAdRepository bannerAdRepository = null;
	private RewardAdRepository rewardAdRepository = null;
	private RewardAdRepository rewardAdRepository_high = null;

    private RewardInterstitialAdRepository rewardInterstitialAdRepository = null;

    private InterstitialAdRepository interstitialAdRepository = null;
    private InterstitialAdRepository interstitialAdRepository_HIGH = null;
	public void init(){
		Runnable initRunnable = new Runnable() {

			@Override
			public void run()
			{
                    MobileAds.initialize(AppActivity.getContext(), new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {

                            System.out.println(TAG+"初始化成功");
                            // Creation order matters to the null checks below: the banner is
                            // assigned first, the normal interstitial before the high one, and the
                            // rewarded interstitial last, after both rewarded repositories.
                            bannerAdRepository = new BannerAdRepository();
                            bannerAdRepository.init(AppActivity.app,"YOUR_BANNER_AD_UNIT_ID");

                            // 普通
                            interstitialAdRepository = new InterstitialAdRepository();
                            interstitialAdRepository.init(AppActivity.app,"YOUR_INTERSTITIAL_AD_UNIT_ID_2");
                            //高
                            interstitialAdRepository_HIGH = new InterstitialAdRepository();
                            interstitialAdRepository_HIGH.init(AppActivity.app,"YOUR_INTERSTITIAL_AD_UNIT_ID_1");

                            // 普通
                            rewardAdRepository = new RewardAdRepository();
                            rewardAdRepository.init(AppActivity.app,"YOUR_REWARD_AD_UNIT_ID_2");
                            // 高
                            rewardAdRepository_high = new RewardAdRepository();
                            rewardAdRepository_high.init(AppActivity.app,"YOUR_REWARD_AD_UNIT_ID_1");

                            // 插替
                            rewardInterstitialAdRepository = new RewardInterstitialAdRepository();
                            rewardInterstitialAdRepository.init(AppActivity.app,"YOUR_REWARD_INTERSTITIAL_AD_UNIT_ID");


                        }
                    });
                System.out.println("Runnalbe —> "+Thread.currentThread().getId());
            }
        };
        // A Handler bound to the calling thread's Looper; posting delays the SDK start until that
        // loop's next turn instead of running it inside init.
        Handler mainHandler = new Handler();
        mainHandler.post(initRunnable);
    }

    // 请求所有广告
	public void requestAD(){

	    // A non-null banner means every repository below is already assigned, so the later calls
	    // cannot hit null.
	    if (bannerAdRepository == null){return;}

		bannerAdRepository.loadAd();
		// The interstitial repositories are only queried with isLoad here, while the others are
		// asked to loadAd.
		interstitialAdRepository.isLoad();
		interstitialAdRepository_HIGH.isLoad();

        // 普通
        rewardAdRepository.loadAd();
        // 高
        rewardAdRepository_high.loadAd();

        // 插替
        rewardInterstitialAdRepository.loadAd();
    }

	// Banner广告
	public boolean bannerIsLoad() {

	    if (bannerAdRepository == null){ return false ;}
	    return bannerAdRepository.isLoad();
	}

	public void showBannerAd(){
	    if (bannerAdRepository == null){ return ; }
		Log.d(TAG, "-----showBannerAd");
		// When the banner is not loaded yet, it is not shown; true is passed to setBannerState
		// instead.
		if(bannerAdRepository.isLoad()){
			bannerAdRepository.showAd();
		}
		else {
			bannerAdRepository.setBannerState(true);
		}
	}

	public void hideBannerAd(){

        if (bannerAdRepository == null){ return ; }
		bannerAdRepository.hideAd();
	}


	public void showInterstitialAll(){
        if (interstitialAdRepository_HIGH == null){return;}
		Log.d(TAG, "显示插屏All");
		// The high interstitial is preferred, with the normal one as a fallback; if neither is
		// loaded, this does nothing.
		if (interstitialAdRepository_HIGH.isLoad()){
			interstitialAdRepository_HIGH.showAd();
		}else if(interstitialAdRepository.isLoad()){
		    interstitialAdRepository.showAd();
        }
	}
	
	public void showInterstitial1(){

        if (interstitialAdRepository_HIGH == null){return;}
	    Log.d(TAG, "显示插屏1");
	    if (interstitialAdRepository_HIGH.isLoad()){
            interstitialAdRepository_HIGH.showAd();
        }
	}
	
	public void showInterstitial2(){

        if (interstitialAdRepository == null){return;}
	    Log.d(TAG, "显示插屏2");
	    if(interstitialAdRepository.isLoad()) {
            interstitialAdRepository.showAd();
        }
	}

	   // 当前GG  高 普通插屏是否就绪
	public boolean interstitialIsLoadAll(){

        // Checking only the high repository is enough, because the normal one is assigned before
        // it in init.
        if (interstitialAdRepository_HIGH == null){return false;}
        boolean interLoad1 =  interstitialAdRepository_HIGH.isLoad();
        boolean interLoad2 = interstitialAdRepository.isLoad();
        return   interLoad1 || interLoad2;
    }


    public boolean interstitialIsLoad1(){
		    if (interstitialAdRepository_HIGH == null){ return false ;}
			return interstitialAdRepository_HIGH.isLoad();
	}

	public boolean interstitialIsLoad2(){
	    if (interstitialAdRepository == null){ return false ;}
        return interstitialAdRepository.isLoad();
	}


	//当前GG  视频是否就绪
    public boolean isRewardVideoLoaded(){
        // The rewarded interstitial is assigned last, so a non-null one implies the other two.
        if (rewardInterstitialAdRepository == null){ return false ;}
        // True when either rewarded repository or the rewarded interstitial is loaded, so this
        // agrees with showRewardedVideo having something to show.
        boolean load0 = rewardAdRepository_high.isLoad();
        boolean load1 = rewardAdRepository.isLoad();
        boolean load2 =rewardInterstitialAdRepository.isLoad();
        return  load0 || load1 || load2;
    }
    
    // GG视频广告
    public void showRewardedVideo() {
        // 优先级判断
        if (rewardInterstitialAdRepository == null){ return ; }

        // Priority order is high rewarded, then rewarded interstitial, then normal rewarded; if
        // none is loaded, nothing happens and no callback is sent from here.
        if (rewardAdRepository_high.isLoad() ) {
            // 高
            rewardAdRepository_high.showAd();
        } else if (rewardInterstitialAdRepository.isLoad() ) {
            // 插替
            rewardInterstitialAdRepository.showAd();
        } else if (rewardAdRepository.isLoad() ) {
            // 普通
            rewardAdRepository.showAd();
        }

    }
}
