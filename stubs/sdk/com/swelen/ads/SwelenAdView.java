/*
 * Stand-in for Swelen's ad view (the ad SDK is not served here): the view loads its slot's ad once it has a
 * listener; no ad network answers here, so the load ends, on the main thread, with onAdError ("no ad").
 */
package com.swelen.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class SwelenAdView extends FrameLayout {

    public static final int ERROR_NO_AD = 204;

    public SwelenAdView(Activity activity, String slotId) {
        super(activity);
    }

    public void setAdListener(SwelenAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdError(this, ERROR_NO_AD));
    }

    public void setAutoRefresh(boolean autoRefresh) {
    }
}
