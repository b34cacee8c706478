/*
 * Builds one full-width visual row per navigation element stored for this widget id, stacked
 * vertically, with a tap opening the element's link. The inherited mWidgetItems list is cleared
 * and refilled, each row is flagged by position for margins and for starting under the navigation
 * bar, and listeners are notified once afterwards.
 */
package com.obvizo.v2.core.widgets.navigation.loaders;

import android.content.Context;
import android.view.View;

import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.core.widgets.WidgetLoaderNavigation;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.navigation.data.GBWidgetListNavigation;

import java.util.List;

public class WidgetLoaderListNavigationVisual extends WidgetLoaderNavigation {
    public WidgetLoaderListNavigationVisual(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener) {
        super(context, widgetId, listener);
    }

    @Override
    public void buildGBWidgetItems() {
        List<GBLinkNavigationElement> gblinks = WidgetsSettings.getGbsettingsWidgetsElements(mWidgetId);

        mWidgetItems.clear();
        for (int i = 0; i < gblinks.size(); i++) {
            final GBLinkNavigationElement gbLinkNavigation = gblinks.get(i);
            GBWidgetListNavigation.Builder builder = new GBWidgetListNavigation.Builder(mWidgetId, 65);
            builder.setGBLinkNavigation(gbLinkNavigation);
            builder.setSpanWidth(1);
            builder.setParentWidgetSectionId(mParentSectionWidgetId);
            // Only the last row gets a bottom margin and only the first gets a top margin, and
            // with one element both land on the same row.
            builder.setShoulApplyMarginBottom(i == gblinks.size() - 1);
            builder.setShoulApplyMarginTop(i == 0);
            // Ids are list indices, so they are unique within the widget but change if the
            // elements are reordered.
            builder.setId(String.valueOf(i));
            // The inherited isUnderNavbarEnabled decides by index, so this flag can differ from
            // row to row.
            builder.setShouldBeginUnderNavbar(isUnderNavbarEnabled(i));
            builder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
