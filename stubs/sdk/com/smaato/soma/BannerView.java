/*
 * Stand-in for Smaato SOMA (the ad SDK is not served here): a banner that reloads itself; a load answers as BaseView says, and
 * with no ad there is no landing page to report.
 */
package com.smaato.soma;

import android.content.Context;

public class BannerView extends BaseView {

    public BannerView(Context context) {
        super(context);
    }

    public void setAutoReloadFrequency(int seconds) {
    }

    public void setBannerStateListener(BannerStateListener listener) {
    }
}
