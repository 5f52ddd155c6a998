package com.google.android.gms.ads;

/** Stand-in for Google's ad SDK: told how a banner's load ends. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
