package com.obvizo.v2.core.widgets.content.maps.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A places widget, template ListSplit: its items in the split shape.
 */
public class WidgetLoaderMapListSplit extends WidgetLoaderContentShape {

    /**
     * Only the Shape differs from the other map templates; the base class builds everything from
     * it.
     */
    public WidgetLoaderMapListSplit(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, Shape.SPLIT);
    }
}
