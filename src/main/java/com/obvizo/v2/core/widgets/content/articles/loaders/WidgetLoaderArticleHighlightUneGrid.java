package com.obvizo.v2.core.widgets.content.articles.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * An article widget, template HighlightUneGrid: its items in the highlight une grid shape.
 */
public class WidgetLoaderArticleHighlightUneGrid extends WidgetLoaderContentShape {

    /**
     * Template HighlightUneGrid maps to HIGHLIGHT_UNE_GRID; all loading and layout come from
     * WidgetLoaderContentShape.
     */
    public WidgetLoaderArticleHighlightUneGrid(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, Shape.HIGHLIGHT_UNE_GRID);
    }
}
