/*
 * Stand-in for Google Mobile Ads (the ad SDK is not served here): an ad request.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
