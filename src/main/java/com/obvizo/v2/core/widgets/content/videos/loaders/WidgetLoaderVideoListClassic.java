package com.obvizo.v2.core.widgets.content.videos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A video widget, template ListClassic: its items in the list shape.
 */
public class WidgetLoaderVideoListClassic extends WidgetLoaderContentShape {

    public WidgetLoaderVideoListClassic(Context context, String widgetId, WidgetLoaderListener listener) {
        // Only the shape differs from the other video templates; this one uses the list.
        super(context, widgetId, listener, Shape.LIST);
    }
}
