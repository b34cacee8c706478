package com.obvizo.v2.core.widgets.content.photos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A photo widget, template HighlightGrid: its items in the highlight grid shape.
 */
public class WidgetLoaderPhotosHighlightGrid extends WidgetLoaderContentShape {

    public WidgetLoaderPhotosHighlightGrid(Context context, String widgetId, WidgetLoaderListener listener) {
        // Same Shape as the podcast HighlightGrid template; the base class does the layout.
        super(context, widgetId, listener, Shape.HIGHLIGHT_GRID);
    }
}
