package com.obvizo.v2.modules.ads.interfaces;

import android.view.View;

import com.obvizo.v2.modules.ads.data.GBNativeAd;

/**
 * Listens to events from the Ad Managers.
 */
public interface AdsManagerListener {

    /**
     * This overload is for native ads; the View overload is for a ready-made ad view.
     */
    void onAdExists(GBNativeAd ad);

    void onAdExists(View view);

    void onAdFailed();
}
