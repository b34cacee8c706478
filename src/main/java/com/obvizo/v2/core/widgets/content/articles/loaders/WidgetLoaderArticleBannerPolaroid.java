package com.obvizo.v2.core.widgets.content.articles.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * An article widget, template BannerPolaroid: its items in the banner polaroid shape.
 */
public class WidgetLoaderArticleBannerPolaroid extends WidgetLoaderContentShape {

    /**
     * Template BannerPolaroid maps to BANNER_POLAROID; all loading and layout come from
     * WidgetLoaderContentShape.
     */
    public WidgetLoaderArticleBannerPolaroid(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, Shape.BANNER_POLAROID);
    }
}
