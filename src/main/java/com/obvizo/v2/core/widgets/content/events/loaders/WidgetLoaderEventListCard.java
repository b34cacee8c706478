package com.obvizo.v2.core.widgets.content.events.loaders;

import android.content.Context;

/**
 * An event widget, template ListCard: its items in the card shape.
 */
public class WidgetLoaderEventListCard extends BaseWidgetLoaderEvent {

    public WidgetLoaderEventListCard(Context context, String widgetId, WidgetLoaderListener listener) {
        // The shape is the only thing this template sets; the base loader lays out the items from
        // it.
        super(context, widgetId, listener, Shape.CARD);
    }
}
