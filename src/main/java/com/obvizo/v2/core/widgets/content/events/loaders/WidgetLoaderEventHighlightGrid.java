package com.obvizo.v2.core.widgets.content.events.loaders;

import android.content.Context;

/**
 * An event widget, template HighlightGrid: its items in the highlight grid shape.
 */
public class WidgetLoaderEventHighlightGrid extends BaseWidgetLoaderEvent {

    public WidgetLoaderEventHighlightGrid(Context context, String widgetId, WidgetLoaderListener listener) {
        // The shape is the only thing this template sets; the base loader lays out the items from
        // it.
        super(context, widgetId, listener, Shape.HIGHLIGHT_GRID);
    }
}
