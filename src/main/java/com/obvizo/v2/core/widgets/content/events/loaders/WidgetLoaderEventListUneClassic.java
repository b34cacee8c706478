package com.obvizo.v2.core.widgets.content.events.loaders;

import android.content.Context;

/**
 * An event widget, template ListUneClassic: its items in the une list shape.
 */
public class WidgetLoaderEventListUneClassic extends BaseWidgetLoaderEvent {

    public WidgetLoaderEventListUneClassic(Context context, String widgetId, WidgetLoaderListener listener) {
        // The shape is the only thing this template sets; the base loader lays out the items from
        // it.
        super(context, widgetId, listener, Shape.UNE_LIST);
    }
}
