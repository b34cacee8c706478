/*
 * Stand-in for Smaato SOMA (the ad SDK is not served here): the answer to a banner load.
 */
package com.smaato.soma;

import com.smaato.soma.bannerutilities.constant.BannerStatus;

public interface ReceivedBannerInterface {

    BannerStatus getStatus();

    int getErrorCode();

    String getErrorMessage();
}
