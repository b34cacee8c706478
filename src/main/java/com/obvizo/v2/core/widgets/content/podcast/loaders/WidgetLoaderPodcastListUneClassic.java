package com.obvizo.v2.core.widgets.content.podcast.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A podcast widget, template ListUneClassic: its items in the une list shape.
 */
public class WidgetLoaderPodcastListUneClassic extends WidgetLoaderContentShape {

    public WidgetLoaderPodcastListUneClassic(Context context, String widgetId, WidgetLoaderListener listener) {
        // The une list Shape is used by this podcast template alone among these loaders.
        super(context, widgetId, listener, Shape.UNE_LIST);
    }
}
