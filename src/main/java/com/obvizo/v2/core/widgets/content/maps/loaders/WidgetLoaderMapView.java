package com.obvizo.v2.core.widgets.content.maps.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A places widget, template MapView: its items on a map.
 */
public class WidgetLoaderMapView extends WidgetLoaderContentShape {

    /**
     * Unlike the list templates, this places the items on a map; the base class picks the map
     * layout from Shape.MAP_VIEW.
     */
    public WidgetLoaderMapView(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, Shape.MAP_VIEW);
    }
}
