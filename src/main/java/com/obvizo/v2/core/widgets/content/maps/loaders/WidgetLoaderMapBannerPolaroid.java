package com.obvizo.v2.core.widgets.content.maps.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A places widget, template BannerPolaroid: its items in the banner polaroid shape.
 */
public class WidgetLoaderMapBannerPolaroid extends WidgetLoaderContentShape {

    public WidgetLoaderMapBannerPolaroid(Context context, String widgetId, WidgetLoaderListener listener) {
        // Places become pages of one banner. Only photo items would get the polaroid page type;
        // other places are plain banner pages.
        super(context, widgetId, listener, Shape.BANNER_POLAROID);
    }
}
