package com.obvizo.v2.core.widgets.content.podcast.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A podcast widget, template BannerPolaroid: its items in the banner polaroid shape.
 */
public class WidgetLoaderPodcastBannerPolaroid extends WidgetLoaderContentShape {

    public WidgetLoaderPodcastBannerPolaroid(Context context, String widgetId, WidgetLoaderListener listener) {
        // Same Shape as the photos BannerPolaroid template; only the content type differs.
        super(context, widgetId, listener, Shape.BANNER_POLAROID);
    }
}
