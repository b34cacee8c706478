package com.obvizo.v2.core.widgets.content.videos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A video widget, template BannerMinimal: its items in the banner minimal shape.
 */
public class WidgetLoaderVideoBannerMinimal extends WidgetLoaderContentShape {

    public WidgetLoaderVideoBannerMinimal(Context context, String widgetId, WidgetLoaderListener listener) {
        // Only the shape differs from the other video templates; this one uses the minimal banner.
        super(context, widgetId, listener, Shape.BANNER_MINIMAL);
    }
}
