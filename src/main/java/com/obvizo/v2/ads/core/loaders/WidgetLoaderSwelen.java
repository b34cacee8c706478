/*
 * Makes the ad widget from the strategy's SWELEN campaign. When the campaign exists and the Swelen
 * module is active, its handler, created with this loader as listener, becomes adHandler;
 * otherwise adHandler keeps whatever the parent constructor left.
 */
package com.obvizo.v2.ads.core.loaders;

import android.content.Context;

import com.obvizo.v2.ads.core.AdsStrategy;
import com.obvizo.v2.ads.core.providers.swelen.SwelenItem;
import com.obvizo.v2.ads.core.widgets.WidgetLoaderAds;
import com.obvizo.v2.ads.module.ads.swelen.GBSwelenModuleManager;
import com.obvizo.v2.modules.ads.data.AdItem;

/**
 * The ad widget of the Swelen campaign: its home slot's banner.
 */
public class WidgetLoaderSwelen extends WidgetLoaderAds
{
    public WidgetLoaderSwelen(Context context, String widgetId, WidgetLoaderListener listener)
    {
        super(context, widgetId, listener);
        AdItem item = AdsStrategy.getInstance().getAditemByIdentifier("SWELEN");
        if (item != null && GBSwelenModuleManager.getInstance().isModuleActivated())
        {
            // Created first, so the handler fetched next is this campaign's.
            GBSwelenModuleManager.getInstance().getBridgeImplementation().createAd((SwelenItem) item, this);
            adHandler = GBSwelenModuleManager.getInstance().getBridgeImplementation().getAdHandler();
        }
    }
}
