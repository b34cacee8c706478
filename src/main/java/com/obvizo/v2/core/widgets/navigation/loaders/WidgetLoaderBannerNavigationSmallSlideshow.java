/*
 * Passes false for both trailing flags of WidgetLoaderBannerNavigation and leaves everything else
 * to that parent.
 */
package com.obvizo.v2.core.widgets.navigation.loaders;

import android.content.Context;

/**
 * A small navigation banner, as a slideshow.
 */
public class WidgetLoaderBannerNavigationSmallSlideshow extends WidgetLoaderBannerNavigation {

    public WidgetLoaderBannerNavigationSmallSlideshow(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, false, false);
    }
}
