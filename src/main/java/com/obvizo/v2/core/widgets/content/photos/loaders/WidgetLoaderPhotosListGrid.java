package com.obvizo.v2.core.widgets.content.photos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A photo widget, template ListGrid: its items in the grid shape.
 */
public class WidgetLoaderPhotosListGrid extends WidgetLoaderContentShape {

    public WidgetLoaderPhotosListGrid(Context context, String widgetId, WidgetLoaderListener listener) {
        // Only the grid Shape is set here; the base class builds the grid.
        super(context, widgetId, listener, Shape.GRID);
    }
}
