package com.google.android.gms.ads.initialization;

/** Stand-in for Google's ad SDK: told when initialisation completes. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
