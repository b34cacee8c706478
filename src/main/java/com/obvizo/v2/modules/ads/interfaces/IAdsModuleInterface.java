package com.obvizo.v2.modules.ads.interfaces;

import android.app.Activity;
import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.modules.IWidgetsFactoryModule;
import com.obvizo.v2.modules.ads.data.AdItem;

/**
 * Implemented by the class that AdsModuleManager.getBridgeClassName names. It is created by
 * reflection, so it needs a public no-argument constructor.
 */
public interface IAdsModuleInterface {

    /**
     * Create or initialize the required services for the Ads Module to work.
     *
     */
    void initAdsModule();

    IWidgetsFactoryModule getWidgetFactory();


    /**
     * Identifies the user action that triggers the app Interstitial ad.
     *
     * @param action: Specifies the action that triggers the ad.
     */
    void onUserAction(String action);

    /**
     * Starts the interstitial ad activity.
     *
     * @param activity Context used to start the activity.
     */
    void startAdInterstitialActivity(Context activity);

    /**
     * Takes the json model of the ad and generates an adItem instance for it.
     *
     * @param json Json data to be used to generate the ad item.
     */
    AdItem factoryAdItemsFromJson(JsonNode json);

    /**
     * Unlike buildAdsBannerManager, this takes no banner id.
     */
    IAdsBannerManager buildFacebookNativeAdsManager(Activity parent, AdsManagerListener listener);

    /**
     * bannerId chooses which banner this manager serves.
     */
    IAdsBannerManager buildAdsBannerManager(Activity parent, AdsManagerListener listener, String bannerId);

    INativeAdsIndicatorsFactory getNativeAdsIndicatorFactory();
}
