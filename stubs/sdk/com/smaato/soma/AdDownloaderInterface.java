/*
 * Stand-in for Smaato SOMA (the ad SDK is not served here): the downloader that received a banner.
 */
package com.smaato.soma;

public interface AdDownloaderInterface {
}
