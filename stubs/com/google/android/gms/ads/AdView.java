package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for Google's ad SDK: a banner view. Its network always fills: a load answers later on the main
 * looper. */
public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        postDelayed(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }, AdRequest.ANSWER_MILLIS);
    }

    public void destroy() {
        adListener = null;
    }
}
