package com.obvizo.v2.core.widgets.content.maps.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A places widget, template HighlightGrid: its items in the highlight grid shape.
 */
public class WidgetLoaderMapHighlightGrid extends WidgetLoaderContentShape {

    public WidgetLoaderMapHighlightGrid(Context context, String widgetId, WidgetLoaderListener listener) {
        // The half-width static block comes first, so the first place shares its row and the rest
        // pair up two per row.
        super(context, widgetId, listener, Shape.HIGHLIGHT_GRID);
    }
}
