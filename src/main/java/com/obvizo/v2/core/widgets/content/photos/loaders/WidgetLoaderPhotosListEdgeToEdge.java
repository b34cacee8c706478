package com.obvizo.v2.core.widgets.content.photos.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A photo widget, template ListEdgeToEdge: its items in the edge to edge shape.
 */
public class WidgetLoaderPhotosListEdgeToEdge extends WidgetLoaderContentShape {

    public WidgetLoaderPhotosListEdgeToEdge(Context context, String widgetId, WidgetLoaderListener listener) {
        // The base class lays items out edge to edge from this Shape; only the Shape is set here.
        super(context, widgetId, listener, Shape.EDGE_TO_EDGE);
    }
}
