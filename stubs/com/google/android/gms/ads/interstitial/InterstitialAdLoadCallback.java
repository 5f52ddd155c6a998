package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for Google's ad SDK: told how an interstitial's load ends. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
