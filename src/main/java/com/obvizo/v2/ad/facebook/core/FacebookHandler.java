/*
 * Loads a Facebook native ad for the item's placement and reports the outcome to the listener.
 * getBanner and refreshAdViewBanner both post the creation of a new NativeAd to the UI thread,
 * with this object as its listener, and the SDK then calls onAdLoaded or onError. onAdLoaded wraps
 * the ad through FacebookManager together with the item's index. Splash requests fail at once.
 */
package com.obvizo.v2.ad.facebook.core;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.obvizo.v2.ads.core.providers.facebook.FacebookItem;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.sharing.FacebookManager;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

public class FacebookHandler extends AbstractAdHandler implements NativeAdListener
{
	private static final String TAG = FacebookHandler.class.getSimpleName();

	private AdsHandlerListener mListener;
	
	private FacebookItem mItem = null;
	private NativeAd mNativeAd;

	public FacebookHandler(FacebookItem item, AdsHandlerListener listener)
	{
		mItem = item;
		mListener = listener;
	}
	
	private void createNativeAd(final Activity activity)
	{
		// mNativeAd is set inside the UI-thread task, so after a refresh the identity check in
		// onAdLoaded drops a load that finishes for the older ad.
		activity.runOnUiThread(() -> {
			mNativeAd = new NativeAd(activity, mItem.getPlacementId());
						
			mNativeAd.loadAd(mNativeAd.buildLoadAdConfig()
					.withAdListener(FacebookHandler.this)
					.build());
		});
		
	}


	@Override
	public void getBanner(Activity activity) {
		createNativeAd(activity);
	}

	@Override
	public void getSplash(Activity activity) {
		mListener.didFailGetSplash();
	}

	@Override
	public void onError(Ad ad, AdError error)
	{
		GBLog.i(TAG, "onError");
		if(error!=null) {
			Log.d(TAG, error.getErrorMessage());
			// Codes of 6000 or more are only logged and never reach the listener; a null error
			// still counts as a banner failure.
			if(error.getErrorCode()<6000) {
				mListener.didFailGetBanner();
			}
		}
		else {
			mListener.didFailGetBanner();
		}

	}

	@Override
	public void onAdLoaded(Ad ad)
	{
		GBLog.i(TAG, "onAdLoaded");
		if(ad != mNativeAd)
			return;

		if (ad != null && ad instanceof NativeAd)
		{
			NativeAd nativeAd = (NativeAd)ad;
			mListener.didGetNativeAd(FacebookManager.getInstance().createGBNativeAd(nativeAd, mItem.getIndex()));
		}
	}

	@Override
	public void onAdClicked(Ad ad) {
		GBLog.i(TAG, "onAdClicked");
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		GBLog.i(TAG, "onLoggingImpression");
	}

	@Override
	public void refreshAdViewBanner(Activity activity) {
		createNativeAd(activity);
	}

	@Override
	public void onMediaDownloaded(Ad ad) {
		GBLog.i(TAG, "onMediaDownloaded");
	}

	@Override
	public void getWidgetAdContent(Activity activity, String screenKey) { }

	@Override
	public void stop() { }
}
