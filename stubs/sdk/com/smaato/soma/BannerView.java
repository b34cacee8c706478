/*
 * Stand-in for Smaato SOMA (the ad SDK is not served here): a banner that reloads itself; a load answers as BaseView says.
 */
package com.smaato.soma;

import android.content.Context;

public class BannerView extends BaseView {

    private int mAutoReloadFrequency;
    private BannerStateListener mBannerStateListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setAutoReloadFrequency(int seconds) {
        mAutoReloadFrequency = seconds;
    }

    public void setBannerStateListener(BannerStateListener listener) {
        mBannerStateListener = listener;
    }
}
