/*
 * Callbacks for splash, banner and native ad results. didGetSplash also passes the handler itself,
 * so the receiver can refresh or stop it.
 */
package com.obvizo.v2.modules.ads.interfaces;

import android.view.View;

import com.obvizo.v2.modules.ads.data.GBNativeAd;

/**
 * Listens to events from the Ad Handlers.
 */
public interface AdsHandlerListener {

    void didGetSplash(View view, boolean withSkip, boolean shouldReportAdImpression, AbstractAdHandler handler);

    void didFailGetSplash();

    void didGetBanner(View view);

    void didFailGetBanner();

    void didGetNativeAd(GBNativeAd gbNativeAd);

    void didClosed();
}
