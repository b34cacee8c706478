package com.obvizo.v2.core.widgets.content.events.loaders;

import android.content.Context;

/**
 * An event widget, template ListSplit: its items in the split shape.
 */
public class WidgetLoaderEventListSplit extends BaseWidgetLoaderEvent {

    public WidgetLoaderEventListSplit(Context context, String widgetId, WidgetLoaderListener listener) {
        // The shape is the only thing this template sets; the base loader lays out the items from
        // it.
        super(context, widgetId, listener, Shape.SPLIT);
    }
}
