/*
 * Turns each configured element of a social widget into a SHORTCUT navigation item, in settings
 * order, and then calls notifyDataRefreshed. Each item carries margin flags for the first and last
 * positions and a click listener that opens the element's link.
 */
package com.obvizo.v2.core.widgets.social.loaders;

import android.content.Context;

import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.widgets.WidgetLoaderNavigation;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.navigation.data.GBWidgetListNavigation;
import com.obvizo.v2.core.widgets.navigation.indicators.GBWidgetNavigationIndicator;

import java.util.List;

/**
 * A social widget: its elements (the app's pages on the networks) as link buttons.
 */
public class WidgetLoaderSocial extends WidgetLoaderNavigation {

    public WidgetLoaderSocial(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener);
    }

    @Override
    public void buildGBWidgetItems() {
        // Cleared so that a rebuild replaces the old items instead of adding to them.
        mWidgetItems.clear();
        List<GBLinkNavigationElement> links = WidgetsSettings.getGbsettingsWidgetsElements(mWidgetId);
        for (int i = 0; i < links.size(); i++) {
            GBLinkNavigationElement link = links.get(i);
            GBWidgetListNavigation.Builder builder = new GBWidgetListNavigation.Builder(mWidgetId, GBWidgetNavigationIndicator.SHORTCUT);
            builder.setGBLinkNavigation(link);
            builder.setParentWidgetSectionId(mParentSectionWidgetId);
            // Only the first item gets a top margin and only the last gets a bottom margin. With
            // three links those are item 0 and item 2; a single link gets both.
            builder.setShoulApplyMarginTop(i == 0);
            builder.setShoulApplyMarginBottom(i == links.size() - 1);
            builder.setClickListener(v -> GBLinkNavigationController.openLinkNavigation(mContext, link.getLink(), false));
            mWidgetItems.add(builder.build());
        }
        // Called even when the list is empty, which leaves no items.
        notifyDataRefreshed();
    }

    @Override
    protected boolean applyTopBorderToHeader() {
        return false;
    }

    @Override
    protected boolean allowHeader() {
        return true;
    }
}
