/*
 * Packs every navigation element stored for this widget id into a single remote grid item instead
 * of one item per element. buildGBWidgetItems clears mWidgetItems, adds that item only when the
 * list is non-null and non-empty, and always notifies listeners afterwards, and the header is
 * disabled.
 */
package com.obvizo.v2.core.widgets.navigation.loaders;

import android.content.Context;

import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.core.widgets.WidgetLoaderNavigation;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.navigation.data.GBWidgetRemoteGridNavigation;

import java.util.List;

/**
 * Builds a remote navigation grid based on parsed data
 */
public class WidgetLoaderRemoteNavigationGrid extends WidgetLoaderNavigation {

    public WidgetLoaderRemoteNavigationGrid(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener) {
        super(context, widgetId, listener);
    }

    @Override
    public void buildGBWidgetItems() {
        List<GBLinkNavigationElement> gblinks = WidgetsSettings.getGbsettingsWidgetsElements(mWidgetId);

        mWidgetItems.clear();

        // A null or empty list leaves mWidgetItems empty rather than adding an item with no links.
        if (gblinks != null && !gblinks.isEmpty()) {
            GBWidgetRemoteGridNavigation.Builder builder = new GBWidgetRemoteGridNavigation.Builder(
                    mWidgetId,
                    73);
            builder.setListLinkNavigation(gblinks);
            builder.setSpanWidth(1);
            builder.setParentWidgetSectionId(mParentSectionWidgetId);
            // As the widget's only item it is both first and last, so both margins apply.
            builder.setShoulApplyMarginBottom(true);
            builder.setShoulApplyMarginTop(true);
            // The id is derived from the widget id, so widget "home" gives "Remote_home".
            builder.setId("Remote_" + mWidgetId);

            mWidgetItems.add(builder.build());
        }

        notifyDataRefreshed();
    }

    @Override
    protected boolean applyTopBorderToHeader() {
        return false;
    }

    @Override
    protected boolean allowHeader() {
        return false;
    }
}
