package com.obvizo.v2.core.widgets.custom.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.WidgetLoaderBlock;
import com.obvizo.v2.core.widgets.custom.indicators.GBWidgetHtmlIndicator;

/**
 * An HTML widget: the widget's HTML in a web view.
 */
public class WidgetLoaderHtmlClassic extends WidgetLoaderBlock {

    public WidgetLoaderHtmlClassic(Context context, String widgetId, WidgetLoaderListener listener) {
        // This item type makes the block show through GBWidgetHtmlIndicator.
        super(context, widgetId, listener, GBWidgetHtmlIndicator.HTML);
    }
}
