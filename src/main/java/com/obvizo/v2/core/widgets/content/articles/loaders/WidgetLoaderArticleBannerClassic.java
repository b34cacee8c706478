package com.obvizo.v2.core.widgets.content.articles.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * An article widget, template BannerClassic: its items in the banner classic shape.
 */
public class WidgetLoaderArticleBannerClassic extends WidgetLoaderContentShape {

    /**
     * Template BannerClassic maps to BANNER_CLASSIC; loading and layout come from
     * WidgetLoaderContentShape.
     */
    public WidgetLoaderArticleBannerClassic(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, Shape.BANNER_CLASSIC);
    }
}
