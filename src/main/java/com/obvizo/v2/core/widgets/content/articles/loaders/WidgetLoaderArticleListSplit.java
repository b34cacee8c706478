package com.obvizo.v2.core.widgets.content.articles.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * An article widget, template ListSplit: its items in the split shape.
 */
public class WidgetLoaderArticleListSplit extends WidgetLoaderContentShape {

    /**
     * Template ListSplit maps to SPLIT; loading and layout come from WidgetLoaderContentShape.
     */
    public WidgetLoaderArticleListSplit(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, Shape.SPLIT);
    }
}
