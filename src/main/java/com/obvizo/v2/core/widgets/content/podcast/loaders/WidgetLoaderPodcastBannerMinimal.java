package com.obvizo.v2.core.widgets.content.podcast.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A podcast widget, template BannerMinimal: its items in the banner minimal shape.
 */
public class WidgetLoaderPodcastBannerMinimal extends WidgetLoaderContentShape {

    public WidgetLoaderPodcastBannerMinimal(Context context, String widgetId, WidgetLoaderListener listener) {
        // Same Shape as the photos BannerMinimal template; only the content type differs.
        super(context, widgetId, listener, Shape.BANNER_MINIMAL);
    }
}
