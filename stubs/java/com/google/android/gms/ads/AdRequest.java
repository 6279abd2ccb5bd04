// Plain stand-in for the ad service's request and its builder.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
