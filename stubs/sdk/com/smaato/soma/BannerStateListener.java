/*
 * Stand-in for Smaato SOMA (the ad SDK is not served here): told when a banner's landing page opens and closes.
 */
package com.smaato.soma;

public interface BannerStateListener {

    void onWillOpenLandingPage(BaseView baseView);

    void onWillCloseLandingPage(BaseView baseView);
}
