/*
 * Stand-in for Smaato SOMA (the ad SDK is not served here): told of each banner load.
 */
package com.smaato.soma;

public interface AdListenerInterface {

    void onReceiveAd(AdDownloaderInterface downloader, ReceivedBannerInterface banner);
}
