package com.google.android.gms.ads.rewarded;

/** Stand-in for Google's ad SDK: the reward an ad unit gives. */
public class RewardItem {
}
