/*
 * Stand-in for Google Mobile Ads (the ad SDK is not served here): the Ad Manager (DFP) banner view.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.BaseAdView;

public class AdManagerAdView extends BaseAdView {

    public AdManagerAdView(Context context) {
        super(context);
    }
}
