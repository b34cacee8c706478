package com.obvizo.v2.core.widgets.content.maps.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A places widget, template ListVisual: its items in the card shape.
 */
public class WidgetLoaderMapListVisual extends WidgetLoaderContentShape {

    /**
     * ListVisual maps to Shape.CARD, the same card shape used by the podcast ListCard template.
     */
    public WidgetLoaderMapListVisual(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, Shape.CARD);
    }
}
