/*
 * Stand-in for Smaato SOMA (the ad SDK is not served here): told of an interstitial's load and display.
 */
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {

    void onReadyToShow();

    void onWillShow();

    void onWillOpenLandingPage();

    void onWillClose();

    void onFailedToLoadAd();
}
