/*
 * Loads and shows Google Mobile Ads banners and interstitials for one ad item, reporting each
 * result to the AdsHandlerListener. Banners are built on the UI thread for the list or home ad
 * unit and reach the listener only once loaded. The interstitial uses the splash ad unit:
 * initPreLoad fetches it into mInterstitial, and showInterstitial shows it over the activity
 * recorded by getSplash, or else opens the ad interstitial screen. createAdView and
 * createAdRequest are the hooks a subclass overrides to switch ad networks.
 */
package com.obvizo.v2.ad.admob.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.ads.core.AbsAdUserActionHandler;
import com.obvizo.v2.ads.core.AdInterstitialActivity;
import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

/**
 * AdMob's banners (the lists' and the home widget's) and interstitial. The interstitial is loaded ahead when its ad
 * unit is set; shown after a user action, it opens over the ad interstitial screen, which loads and shows it.
 */
public class AdmobHandler extends AbsAdUserActionHandler {

	private static final String TAG = AdmobHandler.class.getSimpleName();

	private final AdmobAdItem mItem;
	private final AdsHandlerListener mListener;
	/**
	 * Holds only the latest banner; each new banner request replaces it, and stop pauses that one.
	 */
	private BaseAdView mAdView;
	private InterstitialAd mInterstitial;
	/**
	 * Set by getSplash; while it is null, showInterstitial takes the ad interstitial screen path.
	 */
	private Activity mActivity;

	public AdmobHandler(AdmobAdItem item, AdsHandlerListener listener) {
		mItem = item;
		mListener = listener;
	}

	protected BaseAdView createAdView(Context context) {
		return new AdView(context);
	}

	protected AdRequest createAdRequest() {
		return new AdRequest.Builder().build();
	}

	@Override
	public void getBanner(Activity activity) {
		getAdmobBanner(activity, mItem.getListAdUnitId(), AdSize.BANNER);
	}

	@Override
	public void getWidgetAdContent(Activity activity, String identifier) {
		// The homeRectangle widget gets a 300x250 medium rectangle; any other identifier, null
		// included, gets a standard banner.
		getAdmobBanner(activity, mItem.getHomeAdUnitId(), "homeRectangle".equals(identifier) ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
	}

	@Override
	public void getSplash(Activity activity) {
		mActivity = activity;
		super.getSplash(activity);
	}

	@Override
	public void refreshAdViewBanner(Activity activity) {
	}

	@Override
	public void stop() {
		if (mAdView != null) {
			// Only the banner is paused; a loaded interstitial is kept.
			mAdView.pause();
		}
	}

	@Override
	public boolean canPreload() {
		return Utils.isStringValid(mItem.getSplashAdUnitId());
	}

	@Override
	public void initPreLoad(final boolean showWhenLoaded) {
		// Without a splash ad unit the request fails at once, even when showWhenLoaded is false.
		if (!canPreload()) {
			mListener.didFailGetSplash();
			return;
		}
		InterstitialAd.load(GBApplication.getAppContext(), mItem.getSplashAdUnitId(), createAdRequest(), new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				mInterstitial = interstitialAd;
				onAdsPreloaded();
				if (showWhenLoaded) {
					// The listener is told before the ad opens; the ad shows in place only if
					// getSplash already recorded an activity.
					mListener.didGetSplash(null, true, true, AdmobHandler.this);
					showInterstitial();
				}
			}

			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				GBLog.w(TAG, "interstitial not loaded: " + error.getMessage());
				// Without showWhenLoaded the failure is only logged, leaving mInterstitial
				// unchanged.
				if (showWhenLoaded) {
					mListener.didFailGetSplash();
				}
			}
		});
	}

	@Override
	public boolean showInterstitial() {
		if (mActivity != null && mInterstitial != null) {
			mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
				@Override
				public void onAdDismissedFullScreenContent() {
					mListener.didClosed();
				}
			});
			mInterstitial.show(mActivity);
		} else {
			AdInterstitialActivity.showAdInterstitialActivity(mItem);
		}
		// The loaded ad is dropped after one show, so a later call takes the fallback screen until
		// initPreLoad loads another.
		mInterstitial = null;
		return super.showInterstitial();
	}

	/**
	 * Builds the banner on the UI thread; it is handed on once loaded.
	 */
	private void getAdmobBanner(final Activity activity, final String adUnitId, final AdSize adSize) {
		// When Utils.isStringValid rejects the ad unit id, the banner fails at once without going
		// to the UI thread.
		if (!Utils.isStringValid(adUnitId)) {
			mListener.didFailGetBanner();
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAdView = createAdView(activity);
				mAdView.setAdUnitId(adUnitId);
				mAdView.setAdSize(adSize);
				mAdView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				mAdView.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						mListener.didGetBanner(mAdView);
					}

					@Override
					public void onAdFailedToLoad(LoadAdError error) {
						GBLog.w(TAG, "banner not loaded: " + error.getMessage());
						mListener.didFailGetBanner();
					}
				});
				mAdView.loadAd(createAdRequest());
			}
		});
	}
}
