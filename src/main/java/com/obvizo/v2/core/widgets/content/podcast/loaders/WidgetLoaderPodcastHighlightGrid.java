package com.obvizo.v2.core.widgets.content.podcast.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A podcast widget, template HighlightGrid: its items in the highlight grid shape.
 */
public class WidgetLoaderPodcastHighlightGrid extends WidgetLoaderContentShape {

    public WidgetLoaderPodcastHighlightGrid(Context context, String widgetId, WidgetLoaderListener listener) {
        // Same Shape as the photos HighlightGrid template; the base class does the layout.
        super(context, widgetId, listener, Shape.HIGHLIGHT_GRID);
    }
}
