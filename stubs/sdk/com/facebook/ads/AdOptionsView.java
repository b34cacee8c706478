/*
 * Stand-in for Facebook Audience Network's "ad choices" view: an empty view.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout layout) {
        // Draws nothing, where the real view shows the AdChoices icon.
        super(context);
    }
}
