/*
 * Stand-in for Smaato SOMA (the ad SDK is not served here): a full-screen ad; no ad network answers here, so each load ends,
 * on the main thread, with onFailedToLoadAd, and there is never one to show.
 */
package com.smaato.soma.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdSettings;

public class Interstitial {

    private final AdSettings mAdSettings = new AdSettings();
    private InterstitialAdListener mListener;

    public Interstitial(Activity activity) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public AdSettings getAdSettings() {
        return mAdSettings;
    }

    public void asyncLoadNewBanner() {
        if (mListener != null) {
            new Handler(Looper.getMainLooper()).post(mListener::onFailedToLoadAd);
        }
    }

    public void show() {
    }
}
