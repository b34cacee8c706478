package com.obvizo.v2.core.widgets.content.maps.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A places widget, template ListCard: its items in the card shape.
 */
public class WidgetLoaderMapListCard extends WidgetLoaderContentShape {

    public WidgetLoaderMapListCard(Context context, String widgetId, WidgetLoaderListener listener) {
        // Every place becomes a full-width card, so each takes its own row.
        super(context, widgetId, listener, Shape.CARD);
    }
}
