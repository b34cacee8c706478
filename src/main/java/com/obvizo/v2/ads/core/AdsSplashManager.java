/*
 * Walks a list of campaigns one at a time to get a full-screen ad. showSplash stores the list and
 * resets the index, and nextSplash advances to the next campaign and asks its network's handler
 * for a splash. Handlers answer through the AdsHandlerListener methods. A splash or a banner goes
 * to onSplashExists, and either kind of failure moves on to the next campaign. Once the list runs
 * out, including when it is empty, onSplashFailed is called. A new showSplash call replaces the
 * list and restarts from its start.
 */
package com.obvizo.v2.ads.core;

import android.app.Activity;
import android.view.View;

import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.ads.core.providers.facebook.FacebookItem;
import com.obvizo.v2.ads.core.providers.internal.InternalAdItem;
import com.obvizo.v2.ads.core.providers.smaato.SmaatoItem;
import com.obvizo.v2.ads.core.providers.swelen.SwelenItem;
import com.obvizo.v2.ads.module.ads.admob.GBAdmobModuleManager;
import com.obvizo.v2.ads.module.ads.facebook.GBFacebookAdModuleManager;
import com.obvizo.v2.ads.module.ads.internal.GBInternalAdModuleManager;
import com.obvizo.v2.ads.module.ads.smaato.GBSmaatoModuleManager;
import com.obvizo.v2.ads.module.ads.swelen.GBSwelenModuleManager;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.modules.ads.data.AdItem;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen ad: asks each campaign of the strategy in turn (or the one given) for its splash, until one shows.
 * A network that answers a splash as a banner (Swelen) counts as one that shows.
 */
public class AdsSplashManager implements AdsHandlerListener {

	private static final String TAG = AdsSplashManager.class.getSimpleName();

	private final Activity mActivity;
	private final AdsSplashManagerListener mListener;
	private List<AdItem> mAdItems = new ArrayList<AdItem>();
	/**
	 * Position in mAdItems of the campaign being asked; -1 before the first.
	 */
	private int mAdIndex;

	public AdsSplashManager(Activity activity, AdsSplashManagerListener listener) {
		mActivity = activity;
		mListener = listener;
	}

	/**
	 * Shows the splash of the first campaign that has one.
	 */
	public void initManager() {
		// The strategy's own list is walked, not a copy.
		showSplash(AdsStrategy.getInstance().getStrategyAdItems());
	}

	/**
	 * Shows that campaign's splash.
	 */
	public void showInterstitialAds(AdItem item) {
		// A one-item list: if that network's module is off, or its splash fails, onSplashFailed
		// follows.
		List<AdItem> items = new ArrayList<AdItem>();
		items.add(item);
		showSplash(items);
	}

	private void showSplash(List<AdItem> items) {
		mAdItems = items;
		// -1 because nextSplash increments before reading, so the first campaign asked is at index
		// 0.
		mAdIndex = -1;
		nextSplash();
	}

	private void nextSplash() {
		mAdIndex++;
		// With three campaigns, a third failure raises the index to 3, and 3 >= 3 ends the walk;
		// an empty list ends it at once.
		if (mAdIndex >= mAdItems.size()) {
			mListener.onSplashFailed();
			return;
		}
		AbstractAdHandler handler = createHandler(mAdItems.get(mAdIndex));
		if (handler != null) {
			handler.getSplash(mActivity);
		} else {
			// Campaigns without a handler are skipped at once by recursion, one call deeper per
			// skipped campaign.
			nextSplash();
		}
	}

	/**
	 * @return the handler of the campaign's network, or null when its module is absent
	 */
	private AbstractAdHandler createHandler(AdItem item) {
		// The casts rely on the item's type matching its class. DFP campaigns use the AdMob module
		// too.
		switch (item.getType()) {
			case ADMOB:
				if (GBAdmobModuleManager.getInstance().isModuleActivated()) {
					// The handler is fetched right after the bridge was given this campaign and
					// this manager as listener.
					GBAdmobModuleManager.getInstance().getBridgeImplementation().createAdAdmod((AdmobAdItem) item, this);
					return GBAdmobModuleManager.getInstance().getBridgeImplementation().getAdmodHandler();
				}
				break;
			case DFP:
				if (GBAdmobModuleManager.getInstance().isModuleActivated()) {
					GBAdmobModuleManager.getInstance().getBridgeImplementation().createAdDfp((DfpAdItem) item, this);
					return GBAdmobModuleManager.getInstance().getBridgeImplementation().getDfpHandler();
				}
				break;
			case SWELEN:
				if (GBSwelenModuleManager.getInstance().isModuleActivated()) {
					GBSwelenModuleManager.getInstance().getBridgeImplementation().createAd((SwelenItem) item, this);
					return GBSwelenModuleManager.getInstance().getBridgeImplementation().getAdHandler();
				}
				break;
			case SMAATO:
				if (GBSmaatoModuleManager.getInstance().isModuleActivated()) {
					GBSmaatoModuleManager.getInstance().getBridgeImplementation().createAd((SmaatoItem) item, this);
					return GBSmaatoModuleManager.getInstance().getBridgeImplementation().getAdHandler();
				}
				break;
			case FACEBOOK:
				if (GBFacebookAdModuleManager.getInstance().isModuleActivated()) {
					GBFacebookAdModuleManager.getInstance().getBridgeImplementation().createAd((FacebookItem) item, this);
					return GBFacebookAdModuleManager.getInstance().getBridgeImplementation().getAdHandler();
				}
				break;
			case INTERNAL:
				if (GBInternalAdModuleManager.getInstance().isModuleActivated()) {
					GBInternalAdModuleManager.getInstance().getBridgeImplementation().createAd((InternalAdItem) item, this);
					return GBInternalAdModuleManager.getInstance().getBridgeImplementation().getAdHandler();
				}
				break;
			default:
				break;
		}
		// Reached for an unknown type or a deactivated module; the campaign's identifier is
		// logged.
		GBLog.w(TAG, "no splash from " + item.getIdentifier());
		return null;
	}

	@Override
	public void didGetSplash(View view, boolean withSkip, boolean shouldReportAdImpression, AbstractAdHandler handler) {
		// The flags go on unchanged: withSkip becomes the listener's
		// shouldDisplayCustomCloseButton and shouldReportAdImpression its hasCustomTimeOut.
		mListener.onSplashExists(view, withSkip, shouldReportAdImpression, handler);
	}

	@Override
	public void didFailGetSplash() {
		nextSplash();
	}

	@Override
	public void didGetBanner(View view) {
		// A banner answered for a splash counts as shown, with both flags true and no handler.
		mListener.onSplashExists(view, true, true, null);
	}

	@Override
	public void didFailGetBanner() {
		// A failed banner moves on just as a failed splash does.
		nextSplash();
	}

	@Override
	public void didGetNativeAd(GBNativeAd gbNativeAd) {
	}

	@Override
	public void didClosed() {
		mListener.onClosedAd();
	}
}
