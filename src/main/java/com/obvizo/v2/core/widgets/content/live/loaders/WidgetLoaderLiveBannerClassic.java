/*
 * Live widget for the BannerClassic template; it inherits WidgetLoaderLive unchanged and shows the
 * same single link item.
 */
package com.obvizo.v2.core.widgets.content.live.loaders;

import android.content.Context;

/**
 * A live widget (template BannerClassic).
 */
public class WidgetLoaderLiveBannerClassic extends WidgetLoaderLive {

    public WidgetLoaderLiveBannerClassic(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener);
    }
}
