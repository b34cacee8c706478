package com.obvizo.v2.core.widgets.content.maps.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A places widget, template BannerMinimal: its items in the banner minimal shape.
 */
public class WidgetLoaderMapBannerMinimal extends WidgetLoaderContentShape {

    public WidgetLoaderMapBannerMinimal(Context context, String widgetId, WidgetLoaderListener listener) {
        // Places become pages of one banner. Only photo items would get the minimal page type;
        // other places are plain banner pages.
        super(context, widgetId, listener, Shape.BANNER_MINIMAL);
    }
}
