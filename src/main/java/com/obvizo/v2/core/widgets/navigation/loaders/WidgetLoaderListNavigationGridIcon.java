/*
 * Fills a grid with one icon cell per navigation element that settings hold for this widget id,
 * two to a row, each cell opening its element's link on tap. The inherited mWidgetItems list is
 * cleared, refilled in settings order and then announced once through notifyDataRefreshed, and the
 * header is allowed and drawn without a top border.
 */
package com.obvizo.v2.core.widgets.navigation.loaders;

import android.content.Context;
import android.view.View;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.core.widgets.WidgetLoaderNavigation;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.navigation.data.GBWidgetListNavigation;

import java.util.List;

/**
 * Builds an icon navigationgrid widget based on parsed data
 */
public class WidgetLoaderListNavigationGridIcon extends WidgetLoaderNavigation {

    public WidgetLoaderListNavigationGridIcon(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener) {
        super(context, widgetId, listener);
    }

    @Override
    public void buildGBWidgetItems() {
        List<GBLinkNavigationElement> gblinks = WidgetsSettings.getGbsettingsWidgetsElements(mWidgetId);

        mWidgetItems.clear();
        final int size = gblinks.size();
        for (int i = 0; i < size; i++) {
            final GBLinkNavigationElement gbLinkNavigation = gblinks.get(i);
            GBWidgetListNavigation.Builder builder = new GBWidgetListNavigation.Builder(mWidgetId, 68);
            builder.setGBLinkNavigation(gbLinkNavigation);
            // With exactly one element it is marked unique and spans the full width, and otherwise
            // each element spans 0.5.
            builder.setIsUnique(size == 1);
            builder.setSpanWidth(size == 1 ? 1 : 0.5f);
            builder.setParentWidgetSectionId(mParentSectionWidgetId);
            // Two items per row
            builder.setShoulApplyMarginTop(Utils.calculateRawPositionOfItem(i, 2) == 0);
            // Top margin goes to items for which calculateRawPositionOfItem(i, 2) is 0, and bottom
            // margin to those that isItemPositionInLastRaw places in the last row of two columns.
            builder.setShoulApplyMarginBottom(isItemPositionInLastRaw(i, size, 2));
            builder.setId(String.valueOf(i));
            builder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // gbLinkNavigation is a final local for each pass of the loop, so each cell's
                    // listener opens its own element's link.
                    GBLinkNavigationController.openLinkNavigation(mContext, gbLinkNavigation.getLink(), false);
                }
            });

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
        return true;
    }
}
