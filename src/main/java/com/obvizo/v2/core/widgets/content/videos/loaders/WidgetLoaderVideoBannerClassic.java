package com.obvizo.v2.core.widgets.content.videos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A video widget, template BannerClassic: its items in the banner classic shape.
 */
public class WidgetLoaderVideoBannerClassic extends WidgetLoaderContentShape {

    public WidgetLoaderVideoBannerClassic(Context context, String widgetId, WidgetLoaderListener listener) {
        // The templates differ only in the shape passed here. Loading is done by the shared
        // content loader.
        super(context, widgetId, listener, Shape.BANNER_CLASSIC);
    }
}
