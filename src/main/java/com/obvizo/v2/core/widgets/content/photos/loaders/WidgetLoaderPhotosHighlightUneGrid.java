package com.obvizo.v2.core.widgets.content.photos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A photo widget, template HighlightUneGrid: its items in the highlight une grid shape.
 */
public class WidgetLoaderPhotosHighlightUneGrid extends WidgetLoaderContentShape {

    public WidgetLoaderPhotosHighlightUneGrid(Context context, String widgetId, WidgetLoaderListener listener) {
        // Same Shape as the podcast HighlightUneGrid template; the base class does the layout.
        super(context, widgetId, listener, Shape.HIGHLIGHT_UNE_GRID);
    }
}
