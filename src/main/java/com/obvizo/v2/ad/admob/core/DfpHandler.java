/*
 * Reuses the whole AdmobHandler flow for Google Ad Manager by overriding only the two factories,
 * so banners become AdManagerAdView instances and every request is an AdManagerAdRequest.
 */
package com.obvizo.v2.ad.admob.core;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

/**
 * Google Ad Manager's (DFP) banners and interstitial, handled as AdMob's.
 */
public class DfpHandler extends AdmobHandler {

	public DfpHandler(DfpAdItem item, AdsHandlerListener listener) {
		super(item, listener);
	}

	@Override
	protected BaseAdView createAdView(Context context) {
		return new AdManagerAdView(context);
	}

	@Override
	protected AdRequest createAdRequest() {
		// AdManagerAdRequest extends AdRequest, so the parent's banner and interstitial loads
		// accept it unchanged.
		return new AdManagerAdRequest.Builder().build();
	}
}
