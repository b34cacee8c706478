package com.obvizo.v2.core.widgets.content.photos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A photo widget, template BannerPolaroid: its items in the banner polaroid shape.
 */
public class WidgetLoaderPhotosBannerPolaroid extends WidgetLoaderContentShape {

    public WidgetLoaderPhotosBannerPolaroid(Context context, String widgetId, WidgetLoaderListener listener) {
        // Same Shape as the podcast BannerPolaroid template; only the content type differs.
        super(context, widgetId, listener, Shape.BANNER_POLAROID);
    }
}
