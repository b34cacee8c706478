/*
 * Stand-in for Swelen's ad listener (the ad SDK is not served here).
 */
package com.swelen.ads;

public interface SwelenAdListener {

    void onAdClick(SwelenAdView adView);

    void onAdClose(SwelenAdView adView);

    void onAdError(SwelenAdView adView, int errorCode);

    boolean onAdLoaded(SwelenAdView adView);

    void onAdShow(SwelenAdView adView);
}
