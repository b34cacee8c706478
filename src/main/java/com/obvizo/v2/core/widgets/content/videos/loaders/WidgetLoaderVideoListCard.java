package com.obvizo.v2.core.widgets.content.videos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A video widget, template ListCard: its items in the card shape.
 */
public class WidgetLoaderVideoListCard extends WidgetLoaderContentShape {

    public WidgetLoaderVideoListCard(Context context, String widgetId, WidgetLoaderListener listener) {
        // Only the shape differs from the other video templates; this one uses the card.
        super(context, widgetId, listener, Shape.CARD);
    }
}
