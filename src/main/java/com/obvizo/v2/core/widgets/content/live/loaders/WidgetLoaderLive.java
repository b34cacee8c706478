/*
 * Shows a live widget as one navigation item. buildGBWidgetItems reads the widget's section and
 * titles the item with that section's title. It links the item to the section, adds it to the list
 * and notifies listeners. The item is a GBWidgetListNavigation of type VISUAL_ICON, and a tap
 * opens the same section link. The widget always has a header, drawn without a top border.
 */
package com.obvizo.v2.core.widgets.content.live.loaders;

import android.content.Context;

import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.widgets.WidgetLoaderNavigation;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.navigation.data.GBWidgetListNavigation;
import com.obvizo.v2.core.widgets.navigation.indicators.GBWidgetNavigationIndicator;
import com.obvizo.v2.data.Settings;

/**
 * A live widget: the live section's title as a link to the live screen, where its stream plays.
 */
public abstract class WidgetLoaderLive extends WidgetLoaderNavigation {

    protected WidgetLoaderLive(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener);
    }

    @Override
    public void buildGBWidgetItems() {
        // Clearing first means a rebuild replaces the single item instead of adding a second one.
        mWidgetItems.clear();
        String sectionId = WidgetsSettings.getGbsettingsWidgetsSectionid(mWidgetId);
        GBLinkNavigationElement live = new GBLinkNavigationElement();
        live.setTitle(Settings.getGbsettingsSectionsTitle(sectionId));
        GBLinkNavigation link = new GBLinkNavigation();
        link.setType(GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_SECTION);
        link.setSectionid(sectionId);
        live.setLink(link);
        GBWidgetListNavigation.Builder builder = new GBWidgetListNavigation.Builder(mWidgetId, GBWidgetNavigationIndicator.VISUAL_ICON);
        builder.setGBLinkNavigation(live);
        builder.setParentWidgetSectionId(mParentSectionWidgetId);
        // As the widget's only item, it takes both the top and the bottom margin.
        builder.setShoulApplyMarginTop(true);
        builder.setShoulApplyMarginBottom(true);
        // The click opens the same link object that was set on the element, so the tap and the
        // item agree on the target section.
        builder.setClickListener(v -> GBLinkNavigationController.openLinkNavigation(mContext, link, false));
        mWidgetItems.add(builder.build());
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
