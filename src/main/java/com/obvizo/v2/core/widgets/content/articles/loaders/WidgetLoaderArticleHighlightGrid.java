package com.obvizo.v2.core.widgets.content.articles.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * An article widget, template HighlightGrid: its items in the highlight grid shape.
 */
public class WidgetLoaderArticleHighlightGrid extends WidgetLoaderContentShape {

    /**
     * Template HighlightGrid maps to HIGHLIGHT_GRID; loading and layout come from
     * WidgetLoaderContentShape.
     */
    public WidgetLoaderArticleHighlightGrid(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, Shape.HIGHLIGHT_GRID);
    }
}
