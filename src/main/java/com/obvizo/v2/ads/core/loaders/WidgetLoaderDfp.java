/*
 * Makes the ad widget from the strategy's DFP campaign. That campaign is served by the AdMob
 * module through its DFP bridge calls. When the campaign exists and the module is active, its
 * handler, created with this loader as listener, becomes adHandler.
 */
package com.obvizo.v2.ads.core.loaders;

import android.content.Context;

import com.obvizo.v2.ads.core.AdsStrategy;
import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.ads.core.widgets.WidgetLoaderAds;
import com.obvizo.v2.ads.module.ads.admob.GBAdmobModuleManager;
import com.obvizo.v2.modules.ads.data.AdItem;

/**
 * The ad widget of the Google Ad Manager (DFP) campaign: its home ad unit's banner.
 */
public class WidgetLoaderDfp extends WidgetLoaderAds
{
    public WidgetLoaderDfp(Context context, String widgetId, WidgetLoaderListener listener)
    {
        super(context, widgetId, listener);
        AdItem item = AdsStrategy.getInstance().getAditemByIdentifier("DFP");
        if (item != null && GBAdmobModuleManager.getInstance().isModuleActivated())
        {
            // Created first, so getDfpHandler returns this campaign's handler.
            GBAdmobModuleManager.getInstance().getBridgeImplementation().createAdDfp((DfpAdItem) item, this);
            adHandler = GBAdmobModuleManager.getInstance().getBridgeImplementation().getDfpHandler();
        }
    }
}
