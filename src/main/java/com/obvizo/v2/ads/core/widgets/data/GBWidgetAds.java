/*
 * Widget item that carries a ready-made ad view. The private constructor means instances come only
 * from the nested Builder, which creates one and lets the caller attach the view before building.
 */
package com.obvizo.v2.ads.core.widgets.data;

import android.view.View;

import com.obvizo.v2.core.widgets.GBWidgetItem;

public class GBWidgetAds extends GBWidgetItem
{
    private View adView;

    private GBWidgetAds(){}

    public void setAdView(View adView)
    {
        this.adView = adView;
    }

    public View getAdView()
    {
        return this.adView;
    }

    public static class Builder extends GBWidgetItem.Builder
    {
        public Builder(String childWidgetId, int widgetItemType)
        {
            super(new GBWidgetAds(), childWidgetId, widgetItemType);
        }

        /**
         * itemBuilt holds the GBWidgetAds handed to the parent builder, so this cast always
         * matches.
         */
        public Builder setAdView(View adView)
        {
            ((GBWidgetAds) itemBuilt).setAdView(adView);
            return this;
        }
    }
}
