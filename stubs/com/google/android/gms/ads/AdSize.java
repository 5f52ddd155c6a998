package com.google.android.gms.ads;

/** Stand-in for Google's ad SDK: a banner's size. */
public class AdSize {
    public static final AdSize FULL_BANNER = new AdSize();

    private AdSize() {
    }
}
