package com.obvizo.v2.core.widgets.content.videos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A video widget, template ListSplit: its items in the split shape.
 */
public class WidgetLoaderVideoListSplit extends WidgetLoaderContentShape {

    public WidgetLoaderVideoListSplit(Context context, String widgetId, WidgetLoaderListener listener) {
        // Only the shape differs from the other video templates; this one uses the split.
        super(context, widgetId, listener, Shape.SPLIT);
    }
}
