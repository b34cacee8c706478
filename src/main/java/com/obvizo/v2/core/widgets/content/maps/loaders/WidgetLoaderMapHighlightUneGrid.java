package com.obvizo.v2.core.widgets.content.maps.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A places widget, template HighlightUneGrid: its items in the highlight une grid shape.
 */
public class WidgetLoaderMapHighlightUneGrid extends WidgetLoaderContentShape {

    public WidgetLoaderMapHighlightUneGrid(Context context, String widgetId, WidgetLoaderListener listener) {
        // The static block fills a whole row, then the places pair up two per half-width row.
        super(context, widgetId, listener, Shape.HIGHLIGHT_UNE_GRID);
    }
}
