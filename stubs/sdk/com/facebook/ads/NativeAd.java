/*
 * Stand-in for Facebook Audience Network's native ad (the ad SDK is not served here): no ad network answers here,
 * so there is nothing to register.
 */
package com.facebook.ads;

import android.view.View;

public class NativeAd {

    public void registerViewForInteraction(View clickableView, MediaView mediaView) {
    }
}
