package com.obvizo.v2.core.widgets.content.maps.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A places widget, template BannerVisual: its items in the banner visual shape.
 */
public class WidgetLoaderMapBannerVisual extends WidgetLoaderContentShape {

    public WidgetLoaderMapBannerVisual(Context context, String widgetId, WidgetLoaderListener listener) {
        // Places become pages of one banner. Only photo items would get the visual page type;
        // other places are plain banner pages.
        super(context, widgetId, listener, Shape.BANNER_VISUAL);
    }
}
