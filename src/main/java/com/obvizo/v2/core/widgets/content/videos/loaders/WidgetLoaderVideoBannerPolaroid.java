package com.obvizo.v2.core.widgets.content.videos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A video widget, template BannerPolaroid: its items in the banner polaroid shape.
 */
public class WidgetLoaderVideoBannerPolaroid extends WidgetLoaderContentShape {

    public WidgetLoaderVideoBannerPolaroid(Context context, String widgetId, WidgetLoaderListener listener) {
        // Only the shape differs from the other video templates; this one uses the polaroid
        // banner.
        super(context, widgetId, listener, Shape.BANNER_POLAROID);
    }
}
