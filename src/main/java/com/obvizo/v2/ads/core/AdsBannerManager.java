/*
 * Fetches one banner ad for a section by walking the strategy's ordered ad items as a waterfall.
 * The constructor starts at index 0 on a background AsyncTask. getBanner hands the current item to
 * its provider module's bridge, registers this object as listener and keeps the resulting handler.
 * Provider callbacks drive the rest: didGetBanner stores the view and posts it to the listener on
 * the UI thread, while didFailGetBanner advances the shared index and retries with the next item
 * until the list runs out.
 */
package com.obvizo.v2.ads.core;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.ads.core.providers.internal.InternalAdItem;
import com.obvizo.v2.ads.core.providers.smaato.SmaatoItem;
import com.obvizo.v2.ads.core.providers.swelen.SwelenItem;
import com.obvizo.v2.ads.module.ads.admob.GBAdmobModuleManager;
import com.obvizo.v2.ads.module.ads.internal.GBInternalAdModuleManager;
import com.obvizo.v2.ads.module.ads.smaato.GBSmaatoModuleManager;
import com.obvizo.v2.ads.module.ads.swelen.GBSwelenModuleManager;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.data.AdItem;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;
import com.obvizo.v2.modules.ads.interfaces.IAdsBannerManager;

import java.util.ArrayList;

public class AdsBannerManager implements AdsHandlerListener,IAdsBannerManager{

	private static final String TAG = "AdsBannerManager";
	
	/**
	 * Position of the item being tried in the strategy list; it starts at 0 and only grows, so
	 * each item is tried at most once per instance.
	 */
	private int mAdIndexOnList;
	/**
	 * Last banner delivered by a provider; it is null until a success and is reset on each
	 * failure.
	 */
	private View mView;
	private AdsManagerListener mListener;
	private Activity mActivity;
	private ArrayList<AdItem> adItemsList = null;
	private String mSectionId;
	/**
	 * Handler that accepted the latest request; refreshBanner and stopBanner act on it, and
	 * didFailGetBanner clears it.
	 */
	private AbstractAdHandler currentHandler;
	
	
	public AdsBannerManager(Activity activity,
					 		AdsManagerListener listener,
					 		String sectionId) {
		mAdIndexOnList = 0;
		this.mActivity = activity;
		this.mListener = listener;
		this.mSectionId = sectionId;		
		// The list is captured once here, but didFailGetBanner re-reads its size from AdsStrategy
		// on each call.
		adItemsList = AdsStrategy.getInstance().getStrategyAdItems();
		
		// With no items, the failure is reported at once on the calling thread and no request is
		// made.
		if(adItemsList==null || adItemsList.size()==0) {
			this.mListener.onAdFailed();
		}else{
			
			
			// initBanner runs in doInBackground so provider setup and the first request happen off
			// the UI thread; the task returns no view, because results arrive through the listener
			// callbacks.
			AsyncTask<Void, Void, View> downloadTask =  new AsyncTask<Void, Void, View>() {
				@Override
				protected View doInBackground(Void... arg0) {
					initBanner();
					return null;
				}
			};
			
			downloadTask.execute();
		}
	}
	
	/**
	 * init the banner system
	 */
	private void initBanner() {
		GBLog.v(TAG, "Initializing Banner");
		if(adItemsList!=null && adItemsList.size()!=0) {
			getBanner(mAdIndexOnList);
		}
	}
	
	/**
	 * stop the current banner handler
	 */
	@Override
	public void stopBanner(){
		if(currentHandler!=null) {
			currentHandler.stop();
		}
	}
	
	/**
	 * start or refresh the banner
	 * @param refresh_index: index in the ad items list of the banner to show
	 */
	private void getBanner(int refresh_index) {	
		// Home sections and sections with ads disabled make no request and report no failure, so
		// the listener hears nothing for them.
		if(Settings.getGbsettingsSectionsType(mSectionId)!=SettingsConstants.ModuleType.HOME && Settings.getGbsettingsSectionsAdsDisabled(mSectionId)==false){
			AdItem adItem = getAdItemToDisplay(refresh_index);
			// A null item, meaning the index is past the end, is handled like a provider failure,
			// which moves on to the next index.
			if(adItem!=null){
				switch (adItem.getType()) {
				// Each case follows the same order: create the ad with this as listener, remember
				// the handler, then ask it for a banner. A deactivated module fails over to the
				// next item.
				case ADMOB:
					if (GBAdmobModuleManager.getInstance().isModuleActivated()){
						GBAdmobModuleManager.getInstance().getBridgeImplementation().createAdAdmod((AdmobAdItem) adItem, this);
						currentHandler = GBAdmobModuleManager.getInstance().getBridgeImplementation().getAdmodHandler();
						GBLog.i(TAG, "getting admob banner");
						GBAdmobModuleManager.getInstance().getBridgeImplementation().getAdmodHandler().getBanner(mActivity);						
					} else {
						this.didFailGetBanner();
					}
					break;

				case DFP:
					if (GBAdmobModuleManager.getInstance().isModuleActivated()){						
						GBAdmobModuleManager.getInstance().getBridgeImplementation().createAdDfp((DfpAdItem) adItem, this);
						currentHandler = GBAdmobModuleManager.getInstance().getBridgeImplementation().getDfpHandler();
						GBLog.i(TAG, "getting DFP banner");
						GBAdmobModuleManager.getInstance().getBridgeImplementation().getDfpHandler().getBanner(mActivity);						
					} else {
						this.didFailGetBanner();
					}
					break;
					
				case SWELEN:
					if (GBSwelenModuleManager.getInstance().isModuleActivated()){
						GBSwelenModuleManager.getInstance().getBridgeImplementation().createAd((SwelenItem) adItem, this);
						currentHandler = GBSwelenModuleManager.getInstance().getBridgeImplementation().getAdHandler();
						GBLog.i(TAG, "getting swelen banner");
						GBSwelenModuleManager.getInstance().getBridgeImplementation().getAdHandler().getBanner(mActivity);						
					} else {
						this.didFailGetBanner();
					}
					break;
					
					case SMAATO:
						if (GBSmaatoModuleManager.getInstance().isModuleActivated()){
							GBSmaatoModuleManager.getInstance().getBridgeImplementation().createAd((SmaatoItem) adItem, this);
							currentHandler = GBSmaatoModuleManager.getInstance().getBridgeImplementation().getAdHandler();
							GBLog.i(TAG, "getting Smaato banner");
							GBSmaatoModuleManager.getInstance().getBridgeImplementation().getAdHandler().getBanner(mActivity);						
						} else {
							this.didFailGetBanner();
						}
						break;
						
					case INTERNAL:
						if (GBInternalAdModuleManager.getInstance().isModuleActivated()){
							GBInternalAdModuleManager.getInstance().getBridgeImplementation().createAd((InternalAdItem) adItem, this);
							currentHandler = GBInternalAdModuleManager.getInstance().getBridgeImplementation().getAdHandler();
							GBInternalAdModuleManager.getInstance().getBridgeImplementation().getAdHandler().getBanner(mActivity);						
						} else {
							this.didFailGetBanner();
						}
						break;						

				// For example, if item 0 has an unhandled type, this failure raises the index to 1
				// and item 1 is tried.
				default:
					GBLog.w(TAG, "unable to get banner : ad provider unknown");
					this.didFailGetBanner();
					break;
				}
			}else{
				GBLog.w(TAG, "unable to get banner : item = null");
				this.didFailGetBanner();
			}
		}
	}
	
	/**
	 * used to retrieve the current adItem to display from the current item index in the adItems list
	 * @param refresh_index : current ad item index on list
	 * @return an AdItem to use, or null if the index is out of the list
	 */
	private AdItem getAdItemToDisplay(int refresh_index) {
		AdItem adItem = null;
		if(refresh_index < adItemsList.size()) {
			adItem = adItemsList.get(refresh_index);
		}
		return adItem;
	}

	@Override
	public void refreshBanner(final Activity activity) {		
		if(!Settings.getGbsettingsSectionsAdsDisabled(mSectionId)){	
			this.mActivity = activity;
			// A refresh needs both a handler and a banner already shown; otherwise nothing happens
			// and no new waterfall starts.
			if(currentHandler!=null && mView!=null) {
				if(mListener!=null) {
					ViewGroup parent = ((ViewGroup)mView.getParent());
					if(parent!=null) {
						// This clears every child of the banner's parent, not only the banner, so
						// the view can be handed to the listener again on the calling thread.
						parent.removeAllViews();
						this.mListener.onAdExists(mView);					
					}
				}
				AsyncTask<Void, Void, Void> downloadTask = new AsyncTask<Void, Void, Void>() {
	
					@Override
					protected Void doInBackground(Void... arg0) {
						// Rechecked because didFailGetBanner may have nulled the handler before
						// this task runs.
						if(currentHandler!=null){
							currentHandler.refreshAdViewBanner(mActivity);	
						}
						return null;
					}
				};
				
				downloadTask.execute();
			}
		}
	}

	@Override
	public void didGetNativeAd(GBNativeAd ad) {	
	}

	@Override
	public void didGetBanner(View banner) {
		// If ads were disabled on the section after the request, the banner is dropped rather than
		// stored.
		if(!Settings.getGbsettingsSectionsAdsDisabled(mSectionId)){
			this.mView = banner;
			GBLog.d(TAG, "didGetBanner");
			if(mListener!=null && this.mView!=null) {
				// The thread a callback arrives on is not fixed, so the listener is called through
				// runOnUiThread.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mListener.onAdExists(mView);
					}
				});
			}
		}
	}
	
	@Override
	public void didFailGetSplash() {		
	}

	@Override
	public void didClosed() {		
	}

	@Override
	public void didGetSplash(View splash, boolean isSplashFailed,
			boolean doDelayWithoutSplash, AbstractAdHandler adsHandler) {		
	}

	@Override
	public void didFailGetBanner() {
		// Clearing the view and handler keeps refreshBanner from reusing the failed provider.
		mView = null;
		currentHandler = null;
		GBLog.d(TAG, "didFailGetBanner");
		mAdIndexOnList++;
		if(mAdIndexOnList<AdsStrategy.getInstance().getStrategyAdItems().size()) {
			// Off the main thread, the next item is requested directly; on the main thread, the
			// request moves to an AsyncTask so provider setup does not block the UI.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				getBanner(mAdIndexOnList);
			} else {
				AsyncTask<Void, Void, View> downloadTask = new AsyncTask<Void, Void, View>() {
					@Override
					protected View doInBackground(Void... arg0) {
						getBanner(mAdIndexOnList);
						return null;
					}
				};

				downloadTask.execute();
			}
		}else if(mListener!=null && mAdIndexOnList == AdsStrategy.getInstance().getStrategyAdItems().size()){
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mListener.onAdFailed();					
				}
			});
		}		
	}

}
