package com.obvizo.v2.core.widgets.content.maps.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A places widget, template ListClassic: its items in the list shape.
 */
public class WidgetLoaderMapListClassic extends WidgetLoaderContentShape {

    /**
     * The base class does the loading and layout; only the Shape differs between templates. Map
     * ListClassic uses the same Shape.LIST as the podcast and member ListClassic templates.
     */
    public WidgetLoaderMapListClassic(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, Shape.LIST);
    }
}
