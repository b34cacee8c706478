package com.obvizo.v2.core.widgets.content.podcast.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A podcast widget, template HighlightUneGrid: its items in the highlight une grid shape.
 */
public class WidgetLoaderPodcastHighlightUneGrid extends WidgetLoaderContentShape {

    public WidgetLoaderPodcastHighlightUneGrid(Context context, String widgetId, WidgetLoaderListener listener) {
        // Same Shape as the photos HighlightUneGrid template; the base class does the layout.
        super(context, widgetId, listener, Shape.HIGHLIGHT_UNE_GRID);
    }
}
