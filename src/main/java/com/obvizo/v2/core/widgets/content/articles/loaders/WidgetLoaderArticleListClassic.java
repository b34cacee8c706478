package com.obvizo.v2.core.widgets.content.articles.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * An article widget, template ListClassic: its items in the list shape.
 */
public class WidgetLoaderArticleListClassic extends WidgetLoaderContentShape {

    /**
     * Template ListClassic maps to LIST; loading and layout come from WidgetLoaderContentShape.
     */
    public WidgetLoaderArticleListClassic(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, Shape.LIST);
    }
}
