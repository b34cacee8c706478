/*
 * Stand-in for Smaato SOMA (the ad SDK is not served here): the publisher, ad space and size a load asks for; with no ad
 * server here, nothing is sent.
 */
package com.smaato.soma;

public class AdSettings {

    public void setPublisherId(long publisherId) {
    }

    public void setAdspaceId(long adspaceId) {
    }

    public void setAdDimension(AdDimension adDimension) {
    }
}
