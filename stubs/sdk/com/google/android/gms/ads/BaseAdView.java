/*
 * Stand-in for Google Mobile Ads (the ad SDK is not served here): a banner view; no ad network answers here, so each load ends, on
 * the main thread, with the "no fill" error.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {

    private AdListener mAdListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Ignored, so the view takes no banner size, unlike the real view.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        if (mAdListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> mAdListener.onAdFailedToLoad(new LoadAdError("No fill")));
        }
    }

    public void pause() {
    }
}
