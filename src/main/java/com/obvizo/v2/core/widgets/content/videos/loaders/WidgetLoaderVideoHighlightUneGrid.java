package com.obvizo.v2.core.widgets.content.videos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A video widget, template HighlightUneGrid: its items in the highlight une grid shape.
 */
public class WidgetLoaderVideoHighlightUneGrid extends WidgetLoaderContentShape {

    public WidgetLoaderVideoHighlightUneGrid(Context context, String widgetId, WidgetLoaderListener listener) {
        // Only the shape differs from the other video templates; this one uses the highlight une
        // grid.
        super(context, widgetId, listener, Shape.HIGHLIGHT_UNE_GRID);
    }
}
