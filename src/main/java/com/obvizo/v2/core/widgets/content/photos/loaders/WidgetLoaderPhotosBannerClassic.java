package com.obvizo.v2.core.widgets.content.photos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A photo widget, template BannerClassic: its items in the banner classic shape.
 */
public class WidgetLoaderPhotosBannerClassic extends WidgetLoaderContentShape {

    public WidgetLoaderPhotosBannerClassic(Context context, String widgetId, WidgetLoaderListener listener) {
        // The banner classic Shape is shared with the members BannerClassicRounded template.
        super(context, widgetId, listener, Shape.BANNER_CLASSIC);
    }
}
