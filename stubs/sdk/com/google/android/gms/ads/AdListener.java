/*
 * Stand-in for Google Mobile Ads (the ad SDK is not served here): told of a banner's load.
 */
package com.google.android.gms.ads;

/**
 * The real AdListener also has onAdOpened, onAdClosed, onAdClicked and onAdImpression.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
