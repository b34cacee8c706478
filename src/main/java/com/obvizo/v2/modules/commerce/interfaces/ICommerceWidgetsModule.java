package com.obvizo.v2.modules.commerce.interfaces;

import com.obvizo.v2.core.widgets.WidgetLoader;

import java.util.Map;

/**
 * The commerce module's home widgets, loaded with the home's.
 */
public interface ICommerceWidgetsModule {

    /**
     * Loads the widgets of sectionId into the home's loaders passed in widgetLoaders.
     */
    void startLoadWidgets(String sectionId, boolean shouldCleanListFirst, boolean useCacheIfValid, Map<String, WidgetLoader> widgetLoaders);
}
