package com.obvizo.v2.core.widgets.content.podcast.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A podcast widget, template BannerVisual: its items in the banner visual shape.
 */
public class WidgetLoaderPodcastBannerVisual extends WidgetLoaderContentShape {

    public WidgetLoaderPodcastBannerVisual(Context context, String widgetId, WidgetLoaderListener listener) {
        // Same Shape as the photos BannerVisual template; only the content type differs.
        super(context, widgetId, listener, Shape.BANNER_VISUAL);
    }
}
