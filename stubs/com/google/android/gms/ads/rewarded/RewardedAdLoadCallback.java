package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for Google's ad SDK: told how a rewarded ad's load ends. */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
