package com.google.android.gms.ads;

/** Stand-in for Google's ad SDK: a banner's size in dp. */
public class AdSize {
    public static final AdSize FULL_BANNER = new AdSize(468, 60);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
