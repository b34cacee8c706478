package com.obvizo.v2.core.widgets.content.podcast.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A podcast widget, template ListCard: its items in the card shape.
 */
public class WidgetLoaderPodcastListCard extends WidgetLoaderContentShape {

    public WidgetLoaderPodcastListCard(Context context, String widgetId, WidgetLoaderListener listener) {
        // ListCard uses the card Shape, as the map ListVisual template does.
        super(context, widgetId, listener, Shape.CARD);
    }
}
