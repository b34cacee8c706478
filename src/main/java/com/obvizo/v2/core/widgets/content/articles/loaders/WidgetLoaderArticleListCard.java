package com.obvizo.v2.core.widgets.content.articles.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * An article widget, template ListCard: its items in the card shape.
 */
public class WidgetLoaderArticleListCard extends WidgetLoaderContentShape {

    /**
     * Template ListCard maps to CARD; loading and layout come from WidgetLoaderContentShape.
     */
    public WidgetLoaderArticleListCard(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, Shape.CARD);
    }
}
