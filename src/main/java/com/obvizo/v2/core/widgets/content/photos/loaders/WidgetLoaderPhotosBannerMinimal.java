package com.obvizo.v2.core.widgets.content.photos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A photo widget, template BannerMinimal: its items in the banner minimal shape.
 */
public class WidgetLoaderPhotosBannerMinimal extends WidgetLoaderContentShape {

    public WidgetLoaderPhotosBannerMinimal(Context context, String widgetId, WidgetLoaderListener listener) {
        // Same Shape as the podcast BannerMinimal template; only the content type differs.
        super(context, widgetId, listener, Shape.BANNER_MINIMAL);
    }
}
