/*
 * Entry point through which the wider app reaches the ads module. It starts the ad strategy and
 * interstitial manager, and it builds banner and native ad managers for a given activity. It also
 * turns campaign JSON into provider-specific ad items and hands out the module's widget and native
 * indicator factories. The two factories are created once with the bridge, and the same instances
 * are returned on every call. The strategy and the interstitial manager are reached through static
 * accessors rather than held as fields.
 */
package com.obvizo.v2.ads.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.ads.core.AdInterstitialActivity;
import com.obvizo.v2.ads.core.AdsBannerManager;
import com.obvizo.v2.ads.core.AdsInterstitialManager;
import com.obvizo.v2.ads.core.AdsStrategy;
import com.obvizo.v2.ads.core.FacebookNativeAdsManager;
import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.ads.core.providers.facebook.FacebookItem;
import com.obvizo.v2.ads.core.providers.internal.InternalAdItem;
import com.obvizo.v2.ads.core.providers.smaato.SmaatoItem;
import com.obvizo.v2.ads.core.providers.swelen.SwelenItem;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.IWidgetsFactoryModule;
import com.obvizo.v2.modules.ads.data.AdItem;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;
import com.obvizo.v2.modules.ads.interfaces.IAdsBannerManager;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;
import com.obvizo.v2.modules.ads.interfaces.INativeAdsIndicatorsFactory;

public class AdsModuleBridge implements IAdsModuleInterface {

    private static final String TAG = AdsModuleBridge.class.getSimpleName();

    /**
     * Built once per bridge and shared by every caller of getNativeAdsIndicatorFactory.
     */
    private final INativeAdsIndicatorsFactory nativeAdsIndicatorsFactory = new NativeAdsIndicatorFactory();
    private final IWidgetsFactoryModule adsWidgetsFactory = new AdsWidgetFactoryModule();

    @Override
    public void initAdsModule() {
        AdsStrategy.getInstance(); // creates the strategy singleton before the interstitial manager
        AdsInterstitialManager.getInstance(false).initManager();
    }

    @Override
    public IAdsBannerManager buildAdsBannerManager(Activity activity, AdsManagerListener
            adsManagerListener, String idSection) {
        // Each call builds a new manager tied to the given activity, listener and section id.
        return new AdsBannerManager(activity, adsManagerListener, idSection);
    }

    @Override
    public IAdsBannerManager buildFacebookNativeAdsManager(Activity activity, AdsManagerListener
            adsManagerListener) {
        return new FacebookNativeAdsManager(activity, adsManagerListener);
    }

    @Override
    public void onUserAction(String adslot) {
        // User actions are forwarded with their slot name; the interstitial manager decides what
        // to do with them.
        AdsInterstitialManager.getInstance().onUserAction(adslot);
    }

    @Override
    public AdItem factoryAdItemsFromJson(JsonNode adItemJson) {
        // The "type" field selects the provider. For example, a node whose type maps to SMAATO
        // becomes a SmaatoItem, which parses its own ids from the same node.
        SettingsConstants.AdType mAdType = Settings.getAdType(adItemJson, "type");

        GBLog.d(TAG, "ad type = " + mAdType);
        switch (mAdType) {
            case INTERNAL:
                return new InternalAdItem(adItemJson);
            case ADMOB:
                return new AdmobAdItem(adItemJson);
            case SWELEN:
                return new SwelenItem(adItemJson);
            case DFP:
                return new DfpAdItem(adItemJson);
            case SMAATO:
                return new SmaatoItem(adItemJson);
            case FACEBOOK:
                return new FacebookItem(adItemJson);
            default:
                // Any other type yields null, so callers must handle a missing item.
                return null;
        }
    }


    @Override
    public void startAdInterstitialActivity(Context context) {
        Intent intent = new Intent(context, AdInterstitialActivity.class);
        // Android requires NEW_TASK when the context is not an Activity, such as an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void resetModule() {
        // Only the strategy is reset here; the interstitial manager and the two factories are left
        // as they are.
        AdsStrategy.reset();
    }

    @Override
    public INativeAdsIndicatorsFactory getNativeAdsIndicatorFactory() {
        return nativeAdsIndicatorsFactory;
    }

    @Override
    public IWidgetsFactoryModule getWidgetFactory() {
        return adsWidgetsFactory;
    }
}
