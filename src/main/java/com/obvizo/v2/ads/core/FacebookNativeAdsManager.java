/*
 * Serves the lists' native ad from the strategy's FACEBOOK campaign. The constructor creates the
 * network's handler with this manager as listener and asks it for a banner at once. Answers come
 * back through didGetNativeAd and didFailGetBanner and are posted to the UI thread of the last
 * activity given. With no campaign or no active module, mHandler stays null, so refreshBanner and
 * stopBanner do nothing.
 */
package com.obvizo.v2.ads.core;

import android.app.Activity;
import android.view.View;

import com.obvizo.v2.ads.core.providers.facebook.FacebookItem;
import com.obvizo.v2.ads.module.ads.facebook.GBFacebookAdModuleManager;
import com.obvizo.v2.modules.ads.data.AdItem;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;
import com.obvizo.v2.modules.ads.interfaces.IAdsBannerManager;

/**
 * The native ad of the lists: the Facebook campaign of the strategy, handed to the listener on the UI thread; with no
 * such campaign, or no ad, the listener hears that it failed.
 */
public class FacebookNativeAdsManager implements AdsHandlerListener, IAdsBannerManager {

	private final AdsManagerListener mListener;
	/**
	 * Replaced by refreshBanner; its UI thread receives every answer.
	 */
	private Activity mActivity;
	private AbstractAdHandler mHandler;

	public FacebookNativeAdsManager(Activity activity, AdsManagerListener listener) {
		mActivity = activity;
		mListener = listener;
		AdItem item = AdsStrategy.getInstance().getAditemByIdentifier("FACEBOOK");
		if (item != null && GBFacebookAdModuleManager.getInstance().isModuleActivated()) {
			GBFacebookAdModuleManager.getInstance().getBridgeImplementation().createAd((FacebookItem) item, this);
			mHandler = GBFacebookAdModuleManager.getInstance().getBridgeImplementation().getAdHandler();
			mHandler.getBanner(activity);
		} else {
			// Called directly, on the caller's thread, before the constructor returns.
			listener.onAdFailed();
		}
	}

	@Override
	public void refreshBanner(Activity activity) {
		mActivity = activity;
		if (mHandler != null) {
			mHandler.refreshAdViewBanner(activity);
		}
	}

	@Override
	public void stopBanner() {
		if (mHandler != null) {
			mHandler.stop();
		}
	}

	@Override
	public void didGetNativeAd(final GBNativeAd gbNativeAd) {
		mActivity.runOnUiThread(() -> mListener.onAdExists(gbNativeAd));
	}

	@Override
	public void didFailGetBanner() {
		mActivity.runOnUiThread(mListener::onAdFailed);
	}

	/**
	 * Splash, banner-view and close answers are ignored: only native ads matter here.
	 */
	@Override
	public void didGetSplash(View view, boolean withSkip, boolean shouldReportAdImpression, AbstractAdHandler handler) {
	}

	@Override
	public void didFailGetSplash() {
	}

	@Override
	public void didGetBanner(View view) {
	}

	@Override
	public void didClosed() {
	}
}
