/*
 * Declares the widget factory that IAdsModuleInterface.getWidgetFactory hands out.
 */
package com.obvizo.v2.modules;

import android.content.Context;

import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetLoader;

public interface IWidgetsFactoryModule {
    /**
     * Creates a loader for one widget id, which reports back through the given listener.
     */
    WidgetLoader createWidgetLoader(final Context context, String widgetId, WidgetLoader.WidgetLoaderListener widgetLoaderListener);

    WidgetBaseIndicator getWidgetIndicator(GBWidgetItem item);
}
