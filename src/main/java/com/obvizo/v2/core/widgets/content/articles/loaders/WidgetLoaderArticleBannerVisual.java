package com.obvizo.v2.core.widgets.content.articles.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * An article widget, template BannerVisual: its items in the banner visual shape.
 */
public class WidgetLoaderArticleBannerVisual extends WidgetLoaderContentShape {

    /**
     * Template BannerVisual maps to BANNER_VISUAL; loading and layout come from
     * WidgetLoaderContentShape.
     */
    public WidgetLoaderArticleBannerVisual(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, Shape.BANNER_VISUAL);
    }
}
