package com.obvizo.v2.ads.core;

import android.view.View;

import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;

/**
 * Listens to the full-screen ads of the AdsSplashManager.
 */
public interface AdsSplashManagerListener {

	/**
	 * The view to show; the handler is null when a banner stands in for the splash.
	 */
	void onSplashExists(View splashView, boolean shouldDisplayCustomCloseButton, boolean hasCustomTimeOut, AbstractAdHandler handler);

	void onSplashFailed();

	void onClosedAd();
}
