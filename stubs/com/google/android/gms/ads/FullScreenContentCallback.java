package com.google.android.gms.ads;

/** Stand-in for Google's ad SDK: told what becomes of a full-screen ad on screen. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
