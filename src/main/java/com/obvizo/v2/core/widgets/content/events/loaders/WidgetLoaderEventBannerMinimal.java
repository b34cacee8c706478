package com.obvizo.v2.core.widgets.content.events.loaders;

import android.content.Context;

/**
 * An event widget, template BannerMinimal: its items in the banner minimal shape.
 */
public class WidgetLoaderEventBannerMinimal extends BaseWidgetLoaderEvent {

    /**
     * Template BannerMinimal maps to BANNER_MINIMAL for the agenda's events.
     */
    public WidgetLoaderEventBannerMinimal(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, Shape.BANNER_MINIMAL);
    }
}
