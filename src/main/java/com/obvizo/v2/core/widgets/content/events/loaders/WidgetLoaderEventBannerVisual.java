package com.obvizo.v2.core.widgets.content.events.loaders;

import android.content.Context;

/**
 * An event widget, template BannerVisual: its items in the banner visual shape.
 */
public class WidgetLoaderEventBannerVisual extends BaseWidgetLoaderEvent {

    public WidgetLoaderEventBannerVisual(Context context, String widgetId, WidgetLoaderListener listener) {
        // The shape is the only thing this template sets; the base loader lays out the items from
        // it.
        super(context, widgetId, listener, Shape.BANNER_VISUAL);
    }
}
