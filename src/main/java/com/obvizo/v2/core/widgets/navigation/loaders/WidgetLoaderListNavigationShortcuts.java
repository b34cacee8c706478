/*
 * Lists the navigation elements stored for this widget id as a vertical stack of full-width
 * shortcut rows, each opening its element's link on tap. buildGBWidgetItems rebuilds mWidgetItems
 * from the settings and notifies listeners once at the end, and the header is switched off
 * entirely.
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

public class WidgetLoaderListNavigationShortcuts  extends WidgetLoaderNavigation {
    public WidgetLoaderListNavigationShortcuts(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener) {
        super(context, widgetId, listener);
    }

    @Override
    public void buildGBWidgetItems() {
        List<GBLinkNavigationElement> gblinks = WidgetsSettings.getGbsettingsWidgetsElements(mWidgetId);

        mWidgetItems.clear();
        int size = gblinks.size();
        for (int i = 0; i < size; i++) {
            final GBLinkNavigationElement gbLinkNavigation = gblinks.get(i);
            GBWidgetListNavigation.Builder builder = new GBWidgetListNavigation.Builder(mWidgetId, 92);
            builder.setGBLinkNavigation(gbLinkNavigation);
            builder.setIsUnique(size == 1);
            builder.setSpanWidth(1);
            // Borders and margins mark the ends of the stack: the first row gets the top border
            // and margin, the last row gets the bottom ones, and a lone element (size 1) gets all
            // four.
            builder.setShowBorderTop(i == 0);
            builder.setShowBorderBottom(i == size - 1);
            builder.setParentWidgetSectionId(mParentSectionWidgetId);
            builder.setShoulApplyMarginBottom(i == size - 1);
            builder.setShoulApplyMarginTop(i == 0);
            // There is no setId call here, so each item keeps whatever id the builder gives it by
            // default.
            builder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GBLinkNavigationController.openLinkNavigation(mContext, gbLinkNavigation.getLink(), false);
                }
            });

            mWidgetItems.add(builder.build());
        }
        // Runs even when the list is empty, so a widget with no elements still reports a refresh.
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
