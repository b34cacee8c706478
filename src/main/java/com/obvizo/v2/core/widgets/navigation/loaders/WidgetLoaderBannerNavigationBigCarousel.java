/*
 * Fixes both banner flags to true, giving the 240 dp height and the looping carousel swipe; all
 * the building is in the base loader.
 */
package com.obvizo.v2.core.widgets.navigation.loaders;

import android.content.Context;

/**
 * A big navigation banner, as a carousel.
 */
public class WidgetLoaderBannerNavigationBigCarousel extends WidgetLoaderBannerNavigation {

    public WidgetLoaderBannerNavigationBigCarousel(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, true, true);
    }
}
