/*
 * Makes the ad widget from the strategy's ADMOB campaign. When the campaign exists and the AdMob
 * module is active, its handler, created with this loader as listener, becomes adHandler;
 * otherwise adHandler keeps whatever the parent constructor left.
 */
package com.obvizo.v2.ads.core.loaders;

import android.content.Context;

import com.obvizo.v2.ads.core.AdsStrategy;
import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.ads.core.widgets.WidgetLoaderAds;
import com.obvizo.v2.ads.module.ads.admob.GBAdmobModuleManager;
import com.obvizo.v2.modules.ads.data.AdItem;

/**
 * The ad widget of the AdMob campaign: its home ad unit's banner.
 */
public class WidgetLoaderAdmob extends WidgetLoaderAds
{
    public WidgetLoaderAdmob(Context context, String widgetId, WidgetLoaderListener listener)
    {
        super(context, widgetId, listener);
        AdItem item = AdsStrategy.getInstance().getAditemByIdentifier("ADMOB");
        if (item != null && GBAdmobModuleManager.getInstance().isModuleActivated())
        {
            // Created first, so the handler fetched next is this campaign's.
            GBAdmobModuleManager.getInstance().getBridgeImplementation().createAdAdmod((AdmobAdItem) item, this);
            adHandler = GBAdmobModuleManager.getInstance().getBridgeImplementation().getAdmodHandler();
        }
    }
}
