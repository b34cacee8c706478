package com.obvizo.v2.core.widgets.content.events.loaders;

import android.content.Context;

/**
 * An event widget, template BannerPolaroid: its items in the banner polaroid shape.
 */
public class WidgetLoaderEventBannerPolaroid extends BaseWidgetLoaderEvent {

    /**
     * Template BannerPolaroid maps to BANNER_POLAROID for the agenda's events.
     */
    public WidgetLoaderEventBannerPolaroid(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, Shape.BANNER_POLAROID);
    }
}
