package com.obvizo.v2.core.widgets.content.videos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A video widget, template BannerVisual: its items in the banner visual shape.
 */
public class WidgetLoaderVideoBannerVisual extends WidgetLoaderContentShape {

    public WidgetLoaderVideoBannerVisual(Context context, String widgetId, WidgetLoaderListener listener) {
        // Only the shape differs from the other video templates; this one uses the visual banner.
        super(context, widgetId, listener, Shape.BANNER_VISUAL);
    }
}
