/*
 * Live widget for the BannerMinimal template; it inherits WidgetLoaderLive unchanged and shows the
 * same single link item.
 */
package com.obvizo.v2.core.widgets.content.live.loaders;

import android.content.Context;

/**
 * A live widget (template BannerMinimal).
 */
public class WidgetLoaderLiveBannerMinimal extends WidgetLoaderLive {

    public WidgetLoaderLiveBannerMinimal(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener);
    }
}
