package com.obvizo.v2.core.widgets.search.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.WidgetLoaderBlock;
import com.obvizo.v2.core.widgets.search.indicators.GBWidgetSearchIndicator;

/**
 * A search widget: a field that searches the widget's search section.
 */
public class WidgetLoaderSearchClassic extends WidgetLoaderBlock {

    public WidgetLoaderSearchClassic(Context context, String widgetId, WidgetLoaderListener listener) {
        // SEARCH ties the block's item to GBWidgetSearchIndicator.
        super(context, widgetId, listener, GBWidgetSearchIndicator.SEARCH);
    }
}
