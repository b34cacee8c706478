package com.obvizo.v2.core.widgets.content.events.loaders;

import android.content.Context;

/**
 * An event widget, template HighlightUneGrid: its items in the highlight une grid shape.
 */
public class WidgetLoaderEventHighlightUneGrid extends BaseWidgetLoaderEvent {

    public WidgetLoaderEventHighlightUneGrid(Context context, String widgetId, WidgetLoaderListener listener) {
        // The shape is the only thing this template sets; the base loader lays out the items from
        // it.
        super(context, widgetId, listener, Shape.HIGHLIGHT_UNE_GRID);
    }
}
