/*
 * Stand-in for Google Mobile Ads (the ad SDK is not served here): the AdMob banner view.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
