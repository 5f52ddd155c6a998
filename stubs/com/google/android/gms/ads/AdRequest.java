package com.google.android.gms.ads;

/** Stand-in for Google's ad SDK: a request for an ad. */
public class AdRequest {
    // How long the network takes to answer a request.
    static final long ANSWER_MILLIS = 500;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
