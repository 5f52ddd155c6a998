package org.cocos2d.helloworld;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.amazinglady";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "7.0";
  public static final String BannerAd_ID = "YOUR_BANNER_AD_UNIT_ID";
  public static final String InterstitialAd_HIGH_ID = "YOUR_INTERSTITIAL_HIGH_AD_UNIT_ID";
  public static final String InterstitialAd_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
  public static final String RewardedAd_HIGH_ID = "YOUR_REWARDED_HIGH_AD_UNIT_ID";
  public static final String RewardedAd_ID = "YOUR_REWARDED_AD_UNIT_ID";
  public static final String Native_ID = "YOUR_NATIVE_AD_UNIT_ID";
  public static final String InterstitialVideo_ID = "YOUR_INTERSTITIAL_VIDEO_AD_UNIT_ID";
  public static final String Splash_ID = "YOUR_SPLASH_AD_UNIT_ID";
  public static final String WEB_BannerAd_ID_L = "YOUR_WEB_BANNER_L_AD_UNIT_ID";
  public static final String WEB_InterstitialAd_ID_L = "YOUR_WEB_INTERSTITIAL_L_AD_UNIT_ID";
  public static final String WEB_RewardedAd_ID_L = "YOUR_WEB_REWARDED_L_AD_UNIT_ID";
  public static final String WEB_InterstitialVideo_ID_L = "YOUR_WEB_INTERSTITIAL_VIDEO_L_AD_UNIT_ID";
  public static final String WEB_BannerAd_ID_P = "YOUR_WEB_BANNER_P_AD_UNIT_ID";
  public static final String WEB_InterstitialAd_ID_P = "YOUR_WEB_INTERSTITIAL_P_AD_UNIT_ID";
  public static final String WEB_RewardedAd_ID_P = "YOUR_WEB_REWARDED_P_AD_UNIT_ID";
  public static final String WEB_InterstitialVideo_ID_P = "YOUR_WEB_INTERSTITIAL_VIDEO_P_AD_UNIT_ID";
  public static final String InterstitialAd_U3D = "";
  public static final String RewardedAd_U3D = "";
  public static final String UNITY_ADS_ID = "";
  public static final boolean LOG = false;
}
