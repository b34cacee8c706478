/*
 * A newsletter widget loader: it passes the widget id, the listener and the NEWSLETTER block type
 * to WidgetLoaderBlock, which ties this widget to GBWidgetNewsletterIndicator.
 */
package com.obvizo.v2.core.widgets.content.newsletter.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.WidgetLoaderBlock;
import com.obvizo.v2.core.widgets.content.newsletter.indicators.GBWidgetNewsletterIndicator;

/**
 * A newsletter widget: an e-mail field that subscribes the address.
 */
public class WidgetLoaderNewsletterClassic extends WidgetLoaderBlock {

    public WidgetLoaderNewsletterClassic(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener, GBWidgetNewsletterIndicator.NEWSLETTER);
    }
}
