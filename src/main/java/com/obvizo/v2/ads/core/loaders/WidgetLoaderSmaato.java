/*
 * Makes the ad widget from the strategy's SMAATO campaign. When the campaign exists and the Smaato
 * module is active, its handler, created with this loader as listener, becomes adHandler;
 * otherwise adHandler keeps whatever the parent constructor left.
 */
package com.obvizo.v2.ads.core.loaders;

import android.content.Context;

import com.obvizo.v2.ads.core.AdsStrategy;
import com.obvizo.v2.ads.core.providers.smaato.SmaatoItem;
import com.obvizo.v2.ads.core.widgets.WidgetLoaderAds;
import com.obvizo.v2.ads.module.ads.smaato.GBSmaatoModuleManager;
import com.obvizo.v2.modules.ads.data.AdItem;

/**
 * The ad widget of the Smaato campaign: its home ad space's banner.
 */
public class WidgetLoaderSmaato extends WidgetLoaderAds
{
    public WidgetLoaderSmaato(Context context, String widgetId, WidgetLoaderListener listener)
    {
        super(context, widgetId, listener);
        AdItem item = AdsStrategy.getInstance().getAditemByIdentifier("SMAATO");
        if (item != null && GBSmaatoModuleManager.getInstance().isModuleActivated())
        {
            // Created first, so the handler fetched next is this campaign's.
            GBSmaatoModuleManager.getInstance().getBridgeImplementation().createAd((SmaatoItem) item, this);
            adHandler = GBSmaatoModuleManager.getInstance().getBridgeImplementation().getAdHandler();
        }
    }
}
