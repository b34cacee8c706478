/*
 * Shows the app's own campaign as a picture that opens the campaign link. getBanner uses the list
 * image and getWidgetAdContent uses the home image. Each picture is loaded into a new ImageView on
 * the UI thread and handed to the listener once the loader reports success; otherwise a failure is
 * reported. The splash path needs getSplash to come first, because it stores the activity that
 * initPreLoad later needs. canPreload answers false, and showInterstitial opens
 * AdInterstitialActivity with the item before returning the parent's result.
 */
package com.obvizo.v2.ad.internal.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvizo.v2.ads.core.AbsAdUserActionHandler;
import com.obvizo.v2.ads.core.AdInterstitialActivity;
import com.obvizo.v2.ads.core.providers.internal.InternalAdItem;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.data.images.GBImageLoader;
import com.obvizo.v2.core.data.images.ImageFileListener;
import com.obvizo.v2.core.data.images.models.GBImageResponse;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

/**
 * The app's own campaign: its picture, which opens its link, as the lists' banner, the home widget and the
 * interstitial. Nothing is loaded ahead: the interstitial screen loads the picture when shown.
 */
public class InternalHandler extends AbsAdUserActionHandler {

	private final InternalAdItem mItem;
	private final AdsHandlerListener mListener;
	/**
	 * Set only by getSplash: while it is null, initPreLoad loads nothing.
	 */
	private Activity mActivity;

	public InternalHandler(InternalAdItem item, AdsHandlerListener listener) {
		mItem = item;
		mListener = listener;
	}

	@Override
	public void getBanner(Activity activity) {
		getCampaignPicture(activity, mItem.getListImage(), false);
	}

	@Override
	public void getWidgetAdContent(Activity activity, String identifier) {
		getCampaignPicture(activity, mItem.getHomeImage(), false);
	}

	@Override
	public void getSplash(Activity activity) {
		// Stored before the parent's getSplash runs, so any initPreLoad call made after it finds
		// the activity.
		mActivity = activity;
		super.getSplash(activity);
	}

	@Override
	public void initPreLoad(boolean showWhenLoaded) {
		// Both are needed: a preload that should not show at once does nothing, and so does one
		// without an activity.
		if (showWhenLoaded && mActivity != null) {
			getCampaignPicture(mActivity, mItem.getSplashImage(), true);
		}
	}

	@Override
	public boolean canPreload() {
		// Nothing is loaded ahead: the picture is fetched only when it is shown.
		return false;
	}

	@Override
	public boolean showInterstitial() {
		// The interstitial screen is opened with the item first; the parent's answer is then
		// returned unchanged.
		AdInterstitialActivity.showAdInterstitialActivity(mItem);
		return super.showInterstitial();
	}

	@Override
	public void refreshAdViewBanner(Activity activity) {
	}

	@Override
	public void stop() {
	}

	/**
	 * Loads the picture on the UI thread and hands it on once shown: as a banner, or full screen as a splash.
	 */
	private void getCampaignPicture(final Activity activity, final String imageUrl, final boolean isSplash) {
		// The view is built and the loader started on the UI thread, as Android views must be, so
		// callers may be on any thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final ImageView picture = new ImageView(activity);
				picture.setAdjustViewBounds(true);
				// A splash fills the screen and crops its edges; a banner keeps the whole picture,
				// and with adjustViewBounds its height follows the width.
				picture.setScaleType(isSplash ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
				picture.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						isSplash ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
				// Every tap on the picture hands the campaign link to IntentUtils.doActionView
				// with this activity.
				picture.setOnClickListener(v -> IntentUtils.doActionView(activity, mItem.getLink()));
				GBImageLoader.Companion.init().url(imageUrl).displayInto(picture).listener(new ImageFileListener() {
					@Override
					public void onImageFileLoadStarted() {
					}

					@Override
					public void onImageFileLoadSuccess(GBImageResponse response) {
						// A splash is reported with both flags true and this handler; a banner is
						// reported as a bare view.
						if (isSplash) {
							mListener.didGetSplash(picture, true, true, InternalHandler.this);
						} else {
							mListener.didGetBanner(picture);
						}
					}

					@Override
					public void onImageFileLoadFailed(GBImageResponse response) {
						// A failed load is reported on the same path as it was asked, so a splash
						// manager can move on to its next campaign.
						if (isSplash) {
							mListener.didFailGetSplash();
						} else {
							mListener.didFailGetBanner();
						}
					}
				}).loadImage();
			}
		});
	}
}
