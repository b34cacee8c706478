/*
 * Stand-in for Smaato SOMA (the ad SDK is not served here): a banner load's outcome.
 */
package com.smaato.soma.bannerutilities.constant;

public enum BannerStatus {
    SUCCESS, ERROR
}
