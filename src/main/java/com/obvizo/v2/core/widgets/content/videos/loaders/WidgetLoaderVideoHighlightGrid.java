package com.obvizo.v2.core.widgets.content.videos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A video widget, template HighlightGrid: its items in the highlight grid shape.
 */
public class WidgetLoaderVideoHighlightGrid extends WidgetLoaderContentShape {

    public WidgetLoaderVideoHighlightGrid(Context context, String widgetId, WidgetLoaderListener listener) {
        // Only the shape differs from the other video templates; this one uses the highlight grid.
        super(context, widgetId, listener, Shape.HIGHLIGHT_GRID);
    }
}
