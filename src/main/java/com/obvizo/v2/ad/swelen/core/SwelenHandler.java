/*
 * Adapts Swelen ad views to the app's ad handler contract. Widget and banner requests build an
 * auto-refreshing view for the home or list slot, and splash requests build one for the splash
 * slot, each created on the UI thread. Every view reports back through this object's Swelen
 * callbacks, which tell the listener about loads, errors and closes. Splash and banner results are
 * told apart by comparing the reporting view with the stored splash view. A null splash slot id,
 * or a banner slot id that fails the validity check, is reported as a failure at once without
 * creating a view.
 */
package com.obvizo.v2.ad.swelen.core;

import android.app.Activity;

import com.obvizo.v2.ads.core.providers.swelen.SwelenItem;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;
import com.swelen.ads.SwelenAdListener;
import com.swelen.ads.SwelenAdView;

public class SwelenHandler extends AbstractAdHandler implements SwelenAdListener{

	private static final String TAG = SwelenHandler.class.getSimpleName();

	private SwelenItem mItem = null;
	private AdsHandlerListener mListener;
	/**
	 * Holds whichever view was created last, splash or banner; each request overwrites it.
	 */
	private SwelenAdView mAdView;
	/**
	 * Set only by getSplash and compared by identity in the callbacks, so any other view is
	 * treated as a banner.
	 */
	private SwelenAdView mSplashView;

	public SwelenHandler(SwelenItem item, AdsHandlerListener listener){
		super();
		this.mItem = item;
		this.mListener = listener;
	}

	@Override
	public void getWidgetAdContent(final Activity activity, String identifier) {
		getSwelenBanner(activity, mItem.getHomeSlotId());
	}

	@Override
	public void getBanner(final Activity activity) {
		getSwelenBanner(activity, mItem.getListSlotId());
	}

	@Override
	public void getSplash(final Activity activity) {
		if(mItem.getSplashSlotId() != null){
			// Do all UI tasks on UI thread
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mAdView = new SwelenAdView(activity, mItem.getSplashSlotId());
					// Recorded before the listener is attached, so this view's callbacks are
					// routed as splash results.
					mSplashView = mAdView;
					mAdView.setAdListener(SwelenHandler.this);
				}
			});
		}else{
			mListener.didFailGetSplash();
		}

	}

	@Override
	public void refreshAdViewBanner(Activity activity) {
	}

	@Override
	public void stop() {
	}

	/*****************************
		SWELEN CALLBACKS
	 *****************************/
	@Override
	public void onAdClick(SwelenAdView adView) {
		GBLog.v(TAG, "onAdClick");
	}

	@Override
	public void onAdClose(SwelenAdView adView) {
		GBLog.v(TAG, "onAdClose");
		mListener.didClosed();
	}

	@Override
	public void onAdError(SwelenAdView adView, int errorCode) {
		GBLog.v(TAG, "onAdError :"+errorCode);
		if(adView == mSplashView){
			mListener.didFailGetSplash();
		}else{
			mListener.didFailGetBanner();
		}
	}

	@Override
	public boolean onAdLoaded(SwelenAdView adView) {
		GBLog.v(TAG, "onAdLoaded");
		if(adView == mSplashView){
			mListener.didGetSplash(adView, true, true, this);
		}else{
			mListener.didGetBanner(adView);
		}
		return true;
	}

	@Override
	public void onAdShow(SwelenAdView adView) {
		GBLog.v(TAG, "onAdShow");
	}

	/**
	 * Fetching banner ads
	 * @param activity
	 */
	private void getSwelenBanner(final Activity activity, final String slotId){		
		if(Utils.isStringValid(slotId)){
			// Do all UI tasks on UI thread
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mAdView = new SwelenAdView(activity, slotId);
					mAdView.setAdListener(SwelenHandler.this);
					// Only banner views are set to auto-refresh; the splash view is not.
					mAdView.setAutoRefresh(true);
				}
			});

		}else{
			mListener.didFailGetBanner();
		}
	}

}
