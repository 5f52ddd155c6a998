package com.google.android.gms.ads.initialization;

/** Stand-in for Google's ad SDK: the state of its initialisation. */
public interface InitializationStatus {
}
