package com.obvizo.v2.core.widgets.content.articles.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * An article widget, template BannerMinimal: its items in the banner minimal shape.
 */
public class WidgetLoaderArticleBannerMinimal extends WidgetLoaderContentShape {

    /**
     * Template BannerMinimal maps to BANNER_MINIMAL; loading and layout come from
     * WidgetLoaderContentShape.
     */
    public WidgetLoaderArticleBannerMinimal(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, Shape.BANNER_MINIMAL);
    }
}
