package com.obvizo.v2.core.widgets.content.photos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A photo widget, template BannerVisual: its items in the banner visual shape.
 */
public class WidgetLoaderPhotosBannerVisual extends WidgetLoaderContentShape {

    public WidgetLoaderPhotosBannerVisual(Context context, String widgetId, WidgetLoaderListener listener) {
        // Same Shape as the podcast BannerVisual template; only the content type differs.
        super(context, widgetId, listener, Shape.BANNER_VISUAL);
    }
}
