package com.obvizo.v2.core.widgets.content.articles.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * An article widget, template ListUneClassic: its items in the une list shape.
 */
public class WidgetLoaderArticleListUneClassic extends WidgetLoaderContentShape {

    /**
     * Template ListUneClassic maps to UNE_LIST; loading and layout come from
     * WidgetLoaderContentShape.
     */
    public WidgetLoaderArticleListUneClassic(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, Shape.UNE_LIST);
    }
}
