package com.obvizo.v2.core.widgets.content.podcast.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A podcast widget, template ListClassic: its items in the list shape.
 */
public class WidgetLoaderPodcastListClassic extends WidgetLoaderContentShape {

    public WidgetLoaderPodcastListClassic(Context context, String widgetId, WidgetLoaderListener listener) {
        // Same list Shape as the map and member ListClassic templates.
        super(context, widgetId, listener, Shape.LIST);
    }
}
