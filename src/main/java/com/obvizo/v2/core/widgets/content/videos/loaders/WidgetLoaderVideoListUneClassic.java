package com.obvizo.v2.core.widgets.content.videos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A video widget, template ListUneClassic: its items in the une list shape.
 */
public class WidgetLoaderVideoListUneClassic extends WidgetLoaderContentShape {

    public WidgetLoaderVideoListUneClassic(Context context, String widgetId, WidgetLoaderListener listener) {
        // Only the shape differs from the other video templates; this one uses the une list.
        super(context, widgetId, listener, Shape.UNE_LIST);
    }
}
