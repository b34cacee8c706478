/*
 * Makes the ad widget from the strategy's INTERNAL campaign. When the campaign exists and the
 * internal module is active, its handler, created with this loader as listener, becomes adHandler;
 * otherwise adHandler keeps whatever the parent constructor left.
 */
package com.obvizo.v2.ads.core.loaders;

import android.content.Context;

import com.obvizo.v2.ads.core.AdsStrategy;
import com.obvizo.v2.ads.core.providers.internal.InternalAdItem;
import com.obvizo.v2.ads.core.widgets.WidgetLoaderAds;
import com.obvizo.v2.ads.module.ads.internal.GBInternalAdModuleManager;
import com.obvizo.v2.modules.ads.data.AdItem;

/**
 * The ad widget of the app's own campaign: its home picture.
 */
public class WidgetLoaderInternalAds extends WidgetLoaderAds
{
    public WidgetLoaderInternalAds(Context context, String widgetId, WidgetLoaderListener listener)
    {
        super(context, widgetId, listener);
        AdItem item = AdsStrategy.getInstance().getAditemByIdentifier("INTERNAL");
        if (item != null && GBInternalAdModuleManager.getInstance().isModuleActivated())
        {
            // Created first, so the handler fetched next is this campaign's.
            GBInternalAdModuleManager.getInstance().getBridgeImplementation().createAd((InternalAdItem) item, this);
            adHandler = GBInternalAdModuleManager.getInstance().getBridgeImplementation().getAdHandler();
        }
    }
}
