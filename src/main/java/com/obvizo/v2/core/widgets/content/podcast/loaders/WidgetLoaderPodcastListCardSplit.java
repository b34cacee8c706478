package com.obvizo.v2.core.widgets.content.podcast.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A podcast widget, template ListCardSplit: its items in the split shape.
 */
public class WidgetLoaderPodcastListCardSplit extends WidgetLoaderContentShape {

    public WidgetLoaderPodcastListCardSplit(Context context, String widgetId, WidgetLoaderListener listener) {
        // ListCardSplit uses the split Shape, as the map ListSplit template does.
        super(context, widgetId, listener, Shape.SPLIT);
    }
}
