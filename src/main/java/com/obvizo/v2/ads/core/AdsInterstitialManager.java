package com.obvizo.v2.ads.core;

import android.view.View;

import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.ads.core.providers.internal.InternalAdItem;
import com.obvizo.v2.ads.module.ads.admob.GBAdmobModuleManager;
import com.obvizo.v2.ads.module.ads.internal.GBInternalAdModuleManager;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.data.AdItem;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide instance that counts user actions and shows an interstitial from the
 * highest-priority ready provider once enough actions have passed.
 */
public class AdsInterstitialManager {
	private final static String TAG = "AdsInterstitialManager";
	
	private int mUserActionCounter;
	private long mTimestamp;
	private boolean mIsInterstitialEnabled;
	private static AdsInterstitialManager instance = null;
	
	private Map<String, AbsAdUserActionHandler> mMapHandler;
	private AdsHandlerListener mAdsListener;
	
	/**
	 * @return single instance of this manager
	 */
	public static AdsInterstitialManager getInstance() {
		if (null == instance) {
			instance = new AdsInterstitialManager();
			instance.initManager();
	    }
		return instance;
	}
	
	
	/**
	 * @return single instance of this manager
	 * @param init whether to initialize the manager when it is created
	 */
	public static AdsInterstitialManager getInstance(boolean init) {
		// With init false, mIsInterstitialEnabled stays false and onUserAction does nothing until
		// initManager is called.
		if (null == instance) {
			instance = new AdsInterstitialManager();
			if(init){
				instance.initManager();
			}
		}
		return instance;
	}
	
	/**
	 * Avoid instantiation 
	 */
	private AdsInterstitialManager() {}
	
	/**
	 * initialize the interstitial user action manager
	 */
	public void initManager(){	
		// Action-triggered interstitials are enabled only when the interstitial-at-launch setting
		// is off.
		mIsInterstitialEnabled = !(Settings.getGbsettingsInterstitialAtLaunch());
		if(mIsInterstitialEnabled ){
			initCounter();
			initAdsHandlers();
			initPreloadAds();
		}
	}
	
	/**
	 * initialize user action counter
	 */
	private void initCounter(){
		// The counter starts at the full delay, so the first counted action already qualifies.
		// With a delay of 5, the counter goes from 5 to 6 and an interstitial shows if one is
		// ready. After a shown interstitial it restarts from 0, so 5 more actions are needed.
		mUserActionCounter = Settings.getGbsettingsinterstitialCounterDelay();
		mTimestamp = Calendar.getInstance().getTimeInMillis();	
	}
	
	/**
	 * Prepare everything to show Interstitial
	 */
	private void initPreloadAds(){
		// Called again after each shown interstitial so consumed ads are reloaded. Handlers that
		// are already preloaded, or cannot preload, are left alone.
		for (AbsAdUserActionHandler handlers : mMapHandler.values()) {
			if(handlers.canPreload() && !handlers.isPreloaded()){
				handlers.initPreLoad(false);
			}
		}
	}
	
	/**
	 * count the user action and show an interstitial if needed
	 */
	public void onUserAction(String sectionId){
		if(mIsInterstitialEnabled){
			// Once 24 hours have passed since the last reset or shown interstitial, the counter
			// goes back to the delay, making the next counted action eligible again.
			if(!isCurrentCounterValid()){
				initCounter();
			}
			// Actions in sections with interstitials or ads disabled are not counted.
			if(isAdsEnabledOnSection(sectionId)){
				mUserActionCounter++;
				if(shouldDisplayInterstitial()){
					AbsAdUserActionHandler handler = getAdReadyToShow();
					boolean isInterstitialShown = false;
					if(handler != null){
						isInterstitialShown = handler.showInterstitial();
					}
					// Counter and timestamp are reset only when a show succeeded. Otherwise the
					// counter stays at or above the delay and the next action retries.
					if(isInterstitialShown){
						mUserActionCounter = 0;
						mTimestamp = Calendar.getInstance().getTimeInMillis();
						initPreloadAds();
					}
				}
			}			
		}
	}

	/**
	 * Indicate if the interstitial is enabled on this section
	 * @param sectionId id of the section
	 * @return true if neither interstitials nor ads are disabled on the section
	 */
	private boolean isAdsEnabledOnSection(String sectionId) {
		return !Settings.getGbsettingsSectionsAdsInterstitialDisabled(sectionId) && !Settings.getGbsettingsSectionsAdsDisabled(sectionId);
	}
	
	
	/**
	 * init map of handlers
	 */
	private void initAdsHandlers() {
		// The map is keyed by item identifier. Only ADMOB, DFP and INTERNAL items whose module is
		// activated get a handler.
		mMapHandler = new HashMap<String, AbsAdUserActionHandler>();
		AbsAdUserActionHandler tmpHandler = null;
		
		if(AdsStrategy.getInstance().getStrategyAdItems()!= null){
			for (AdItem item : AdsStrategy.getInstance().getStrategyAdItems()) {
				if(item != null){
					// An identifier seen earlier keeps its first handler; later duplicates are
					// skipped.
					tmpHandler = mMapHandler.get(item.getIdentifier());
					if(tmpHandler == null){
						switch (item.getType()) {
						case ADMOB:
							if(GBAdmobModuleManager.getInstance().isModuleActivated()){
								GBAdmobModuleManager.getInstance().getBridgeImplementation().createAdAdmod((AdmobAdItem) item, getAdsListener());
								tmpHandler = GBAdmobModuleManager.getInstance().getBridgeImplementation().getAdmodHandler();
							}								
							break;

						case DFP:
							if(GBAdmobModuleManager.getInstance().isModuleActivated()){
								GBAdmobModuleManager.getInstance().getBridgeImplementation().createAdDfp((DfpAdItem) item, getAdsListener());
								tmpHandler = GBAdmobModuleManager.getInstance().getBridgeImplementation().getDfpHandler();
							}	
							break;
							
						case INTERNAL:
							if(GBInternalAdModuleManager.getInstance().isModuleActivated()){
								GBInternalAdModuleManager.getInstance().getBridgeImplementation().createAd((InternalAdItem) item, getAdsListener());
								tmpHandler = GBInternalAdModuleManager.getInstance().getBridgeImplementation().getAdHandler();
							}								
							break;							
							
						default:
							GBLog.i(TAG, "unable to get splash : ad provider unknown");							
						}
						if(tmpHandler!=null){
							mMapHandler.put(item.getIdentifier(), tmpHandler);
						}
					}			
				}
			}		
		}
	}
	

	/**
	 * 
	 * @return AbsAdUserActionHandler instance if there is only one or the right one corresponding to the 
	 * ad provider with the higher strategy priority, null otherwise
	 */
	private AbsAdUserActionHandler getAdReadyToShow(){
		AbsAdUserActionHandler handlerReadyToShow = null;
		if(AdsStrategy.getInstance().getStrategyAdItems()!= null && !mMapHandler.isEmpty()) {
			// Strategy list order is the priority. The first item whose handler is preloaded, or
			// needs no preload, wins.
			for (int i = 0; i < AdsStrategy.getInstance().getStrategyAdItems().size(); i++) {
				AdItem item = AdsStrategy.getInstance().getStrategyAdItems().get(i);
				if(item != null){
					AbsAdUserActionHandler handler = mMapHandler.get(item.getIdentifier());
					if(handler != null && (handler.isPreloaded() || !handler.canPreload())){
						handlerReadyToShow = handler;
						break;
					}
				}						
			}
		}
		return handlerReadyToShow;
	}
	

	/**
	 * Triggered when interstitial is not initialized
	 */
	private void onFailedInitInterstitial() {
		GBLog.d(TAG, "onFailedInitInterstitial");
	}

	/**
	 * @return true if an interstitial is ready to be displayed otherwise, false
	 */
	private boolean shouldDisplayInterstitial() {
		AbsAdUserActionHandler handler = getAdReadyToShow();
		// Both the action count and a ready handler are required, so with an empty handler map
		// this is always false.
		return (mUserActionCounter >= Settings.getGbsettingsinterstitialCounterDelay()) && (handler!=null && (handler.isPreloaded()||!handler.canPreload()));
	}


	/**
	 * @return the lazily created AdsHandlerListener shared by the interstitial handlers
	 */
	private AdsHandlerListener getAdsListener() {
		// One listener is shared by all interstitial handlers. Only splash failures are acted on,
		// by logging.
		if(mAdsListener != null){
			return mAdsListener;
		}
		mAdsListener = new AdsHandlerListener() {
			@Override
			public void didGetSplash(View splash, boolean isSplashFailed,
					boolean doDelayWithoutSplash, AbstractAdHandler adsHandler) {
			}
			
			@Override
			public void didGetNativeAd(GBNativeAd ad) {
				//not needed for interstitial, this method is used only in native ads
			}
			
			@Override
			public void didGetBanner(View banner) {
				//not needed for interstitial, this method is used only in banner ads
			}
			
			@Override
			public void didFailGetSplash() {
				onFailedInitInterstitial();
			}
			
			@Override
			public void didFailGetBanner() {
				//not needed for interstitial, this method is used only in banner ads
			}
			
			@Override
			public void didClosed() {
			}
		};
		return mAdsListener;
	}
	

	/**
	 * @return true if the evaluated timeStamp is not older than 24hours, otherwise, return false.
	 */
	private boolean isCurrentCounterValid() {
		// 24 * 3600 * 1000 = 86,400,000 ms, which fits in an int before the subtraction widens it
		// to long.
		return Calendar.getInstance().getTimeInMillis() - mTimestamp < 24 * 3600 * 1000;
	}
}
