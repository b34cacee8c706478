/*
 * Fetches Smaato banner and interstitial ads and reports each outcome to an AdsHandlerListener.
 * Banner requests (list or home widget, standard or rectangle) and splash requests read a
 * publisher id and an ad space id from the SmaatoItem. If either is -1 the request fails at once;
 * otherwise the SDK views are built on the UI thread and loaded asynchronously. The handler
 * registers itself as both banner and interstitial listener, so SDK callbacks land in its own
 * methods, which pass the wrapping layout or the interstitial result on to the listener. mAdView
 * and mInterstitial hold the views of the latest request and are read by those callbacks.
 */
package com.obvizo.v2.ad.smaato.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obvizo.v2.ads.core.providers.smaato.SmaatoItem;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;
import com.smaato.soma.AdDimension;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.BaseView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

public class SmaatoHandler extends AbstractAdHandler implements AdListenerInterface , InterstitialAdListener{

	private static final String TAG = SmaatoHandler.class.getSimpleName();
	private SmaatoItem mItem = null;
	private AdsHandlerListener mListener;
	/**
	 * Container built by the latest banner request. onReceiveAd passes this field to the listener,
	 * so a newer banner request replaces what a later callback reports.
	 */
	private RelativeLayout  	mAdView;

	private Interstitial        mInterstitial;
	/**
	 * These aliases of this handler are needed inside the anonymous Runnables, where "this" would
	 * mean the Runnable.
	 */
	private final InterstitialAdListener adListener = this;
	private final AdListenerInterface bannerListener = this;

	public SmaatoHandler(SmaatoItem item, AdsHandlerListener listener){
		this.mItem = item;
		this.mListener = listener;
	}

	@Override
	public void getWidgetAdContent(final Activity activity, String identifier) {
		// Only "homeRectangle" asks for the medium-rectangle size. "homeBanner" and any other
		// identifier get a standard banner, and all of them use the home ids.
		switch (identifier){
			case "homeBanner":
				getSmaatoBanner(activity, true, false);
				break;
			case "homeRectangle":
				getSmaatoBanner(activity, true, true);
				break;
			default:
				getSmaatoBanner(activity, true, false);
				break;
		}
	}

	@Override
	public void getBanner(final Activity activity) {
		// List banner: main publisher id, list ad space id, standard size.
		getSmaatoBanner(activity, false, false);
	}

	@Override
	public void getSplash(final Activity activity) {
		final int publisherId = mItem.getPublisherId();
		final int adSpaceId = mItem.getSplashAdSpaceId();

		// -1 marks an id as unset. If either is unset, the splash fails synchronously without
		// touching the SDK.
		if(publisherId != -1 && adSpaceId != -1){
			// Do all UI tasks on UI thread
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					// The SDK view is created on the UI thread. The instance is kept so that
					// onReadyToShow can show it.
					mInterstitial = new Interstitial(activity);
					mInterstitial.setInterstitialAdListener(adListener);

					// change publisher Id and ad space Id
					mInterstitial.getAdSettings().setPublisherId(publisherId);
					mInterstitial.getAdSettings().setAdspaceId(adSpaceId);
					mInterstitial.asyncLoadNewBanner();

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

	@Override
	public void onReceiveAd(AdDownloaderInterface downloader, ReceivedBannerInterface banner) {
		GBLog.d(TAG, "onReceiveAd");

		// The SDK reports errors through this same callback. A banner with ERROR status becomes
		// didFailGetBanner; any other status sends the current mAdView container.
		if (banner.getStatus()== BannerStatus.ERROR) {
			GBLog.w(TAG, "Error code: " + banner.getErrorCode() + ", error message: "+ banner.getErrorMessage());

			mListener.didFailGetBanner();
		}else{
			mListener.didGetBanner(mAdView);
		}

	}

	@Override
	public void onFailedToLoadAd() {
		GBLog.d(TAG, "onFailedToLoadAd");
		// This callback comes through the interstitial listener, so a failure here is reported as
		// a splash failure.
		mListener.didFailGetSplash();
	}

	@Override
	public void onReadyToShow() {
		GBLog.d(TAG, "onReadyToShow");
		// The listener is told first, with no view, both flags true and this handler. Then the
		// interstitial stored by getSplash is shown.
		mListener.didGetSplash(null, true, true, this);

		// Show the interstitial
		mInterstitial.show();
	}

	@Override
	public void onWillClose() {
		GBLog.d(TAG, "onWillClose");

		// Closing is forwarded as didClosed, while the landing-page and show callbacks below only
		// log.
		mListener.didClosed();

	}

	@Override
	public void onWillOpenLandingPage() {
		GBLog.d(TAG, "onWillOpenLandingPage");
	}

	@Override
	public void onWillShow() {
		GBLog.d(TAG, "onWillShow");
	}

	/**
	 * Building Banner Ads
	 * @param activity
	 */
	private void getSmaatoBanner(final Activity activity, final boolean isWidget, final boolean isRectangle){
		// Widget requests use the home publisher and home ad space ids. List banners use the main
		// publisher id with the list ad space id.
		final int publisherId = isWidget ? mItem.getHomePublisherId() : mItem.getPublisherId();
		final int adSpaceId = isWidget ? mItem.getHomeAdSpaceId() : mItem.getListAdSpaceId();
		if(publisherId != -1 && adSpaceId != -1){			

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					//create RelativeLayout
					mAdView = new RelativeLayout(activity);
					
					//create banner
					BannerView bannerView = new BannerView(activity);

					// change publisher Id and ad space Id
					bannerView.getAdSettings().setPublisherId(publisherId); 
					bannerView.getAdSettings().setAdspaceId(adSpaceId);
					
					// Lets the SDK reload this banner on its own, with a reload frequency of 15.
					bannerView.setAutoReloadFrequency(15);
					bannerView.addAdListener(bannerListener);
					
					bannerView.setBannerStateListener(new BannerStateListener() {
						@Override
						public void onWillOpenLandingPage(BaseView baseView) {
							GBLog.d(TAG, "onWillOpenLandingPage");
						}

						@Override
						public void onWillCloseLandingPage(BaseView baseView) {
							GBLog.d(TAG, "onWillCloseLandingPage");
						}
					});
					
					bannerView.getAdSettings().setAdDimension(isRectangle ? AdDimension.MEDIUMRECTANGLE : AdDimension.DEFAULT);
					
					// Width fills the parent. Height follows the size: 250 dp for a rectangle, 50
					// dp for a standard banner, converted to pixels for this activity.
					mAdView.addView(bannerView,  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.convertDpToPixel(isRectangle ? 250.0f : 50.0f, activity)));
					
					bannerView.asyncLoadNewBanner();
				}
			});
			
			
		}else{
			// An unset id fails the banner synchronously, before any view is built.
			mListener.didFailGetBanner();
		}
	}
}
