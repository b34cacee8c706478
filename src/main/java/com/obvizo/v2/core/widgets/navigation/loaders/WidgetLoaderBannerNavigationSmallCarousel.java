/*
 * Passes false and then true as the two trailing flags of WidgetLoaderBannerNavigation; that flag
 * pair is the only difference from the two sibling banner loaders.
 */
package com.obvizo.v2.core.widgets.navigation.loaders;

import android.content.Context;

/**
 * A small navigation banner, as a carousel.
 */
public class WidgetLoaderBannerNavigationSmallCarousel extends WidgetLoaderBannerNavigation {

    public WidgetLoaderBannerNavigationSmallCarousel(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, false, true);
    }
}
