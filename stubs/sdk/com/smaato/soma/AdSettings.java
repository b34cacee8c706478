/*
 * Stand-in for Smaato SOMA (the ad SDK is not served here): the publisher, ad space and size a load asks for.
 */
package com.smaato.soma;

public class AdSettings {

    private long mPublisherId;
    private long mAdspaceId;
    private AdDimension mAdDimension = AdDimension.DEFAULT;

    public void setPublisherId(long publisherId) {
        mPublisherId = publisherId;
    }

    public void setAdspaceId(long adspaceId) {
        mAdspaceId = adspaceId;
    }

    public void setAdDimension(AdDimension adDimension) {
        mAdDimension = adDimension;
    }
}
