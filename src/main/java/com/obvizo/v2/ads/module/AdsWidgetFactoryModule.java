/*
 * Creates the ad module's widget pieces: a loader for ad widgets chosen from the widget's
 * settings, and an indicator that displays ad widget items. Loader choice has two levels. It
 * branches first on the campaign type and then, for external campaigns, on the ad network code.
 * Every unmatched case returns null.
 */
package com.obvizo.v2.ads.module;

import android.content.Context;

import com.obvizo.v2.ads.core.loaders.WidgetLoaderAdmob;
import com.obvizo.v2.ads.core.loaders.WidgetLoaderDfp;
import com.obvizo.v2.ads.core.loaders.WidgetLoaderInternalAds;
import com.obvizo.v2.ads.core.loaders.WidgetLoaderSmaato;
import com.obvizo.v2.ads.core.loaders.WidgetLoaderSwelen;
import com.obvizo.v2.ads.core.widgets.WidgetLoaderAds;
import com.obvizo.v2.ads.core.widgets.indicators.GBWidgetAdsIndicator;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.modules.IWidgetsFactoryModule;

public class AdsWidgetFactoryModule implements IWidgetsFactoryModule {

    @Override
    public WidgetBaseIndicator getWidgetIndicator(GBWidgetItem item) {
        // 75 = ads widget item
        if (item != null && item.getWidgetItemType() == 75) {
            // Type 75 is the item type that WidgetLoaderAds creates in didGetBanner.
            return new GBWidgetAdsIndicator(item);
        }

        return null;
    }

    @Override
    public WidgetLoader createWidgetLoader(Context context, String widgetId,
                                           WidgetLoader.WidgetLoaderListener listener) {
        int widgetType = WidgetsSettings.getGbsettingsWidgetsType(widgetId);
        WidgetsSettings.getGbsettingsWidgetsTemplate(widgetId);

        // Only widget type 11 is handled; every other type returns null.
        switch (widgetType) {

            //Ad widget
            case 11:
                return createAdWidget(context, widgetId, listener);

        }

        return null;
    }

    private WidgetLoader createAdWidget(Context context, String widgetId,
                                        WidgetLoader.WidgetLoaderListener listener) {
        int campainType = WidgetsSettings.getGbsettingsWidgetsCampainAndroidType(widgetId);
        // This code is read for every campaign but consulted only when the campaign type is 2.
        int ExternalAdUnit = WidgetsSettings.getGbsettingsWidgetsCampainIdasexternalAdnetwork(widgetId);

        WidgetLoaderAds loader = null;

        // campaign type: 1 = internal, 2 = external network
        switch (campainType) {
            case 1:
                loader = new WidgetLoaderInternalAds(context, widgetId, listener);
                break;
            case 2:
                // Network codes map to loaders: 2 to Admob, 3 to Dfp, 4 to Smaato and 6 to Swelen.
                // For example, campaign type 2 with code 4 gives WidgetLoaderSmaato, while code 1
                // or 5 leaves the loader null.
                switch (ExternalAdUnit) {
                    case 2:
                        loader = new WidgetLoaderAdmob(context, widgetId, listener);
                        break;
                    case 3:
                        loader = new WidgetLoaderDfp(context, widgetId, listener);
                        break;
                    case 4:
                        loader = new WidgetLoaderSmaato(context, widgetId, listener);
                        break;
                    case 6:
                        loader = new WidgetLoaderSwelen(context, widgetId, listener);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // The result is null when either switch finds no match, including any campaign type other
        // than 1 or 2.
        return loader;
    }

}
