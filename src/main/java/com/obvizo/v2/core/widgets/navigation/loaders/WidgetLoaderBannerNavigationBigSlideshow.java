/*
 * Passes true and then false as the two trailing flags of WidgetLoaderBannerNavigation, which does
 * all the loading for the widget id.
 */
package com.obvizo.v2.core.widgets.navigation.loaders;

import android.content.Context;

/**
 * A big navigation banner, as a slideshow.
 */
public class WidgetLoaderBannerNavigationBigSlideshow extends WidgetLoaderBannerNavigation {

    public WidgetLoaderBannerNavigationBigSlideshow(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, true, false);
    }
}
