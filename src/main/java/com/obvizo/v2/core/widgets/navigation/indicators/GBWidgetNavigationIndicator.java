/*
 * Draws one navigation link, held in a GBWidgetListNavigation item, in a navigation cell whose
 * look follows the item's type. refreshCell turns the type into two flags for the cell, then
 * applies margins and borders; getUIParameters picks banner or list parameters from the same type,
 * under the parent widget's section when the item has one.
 */
package com.obvizo.v2.core.widgets.navigation.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.navigation.data.GBWidgetListNavigation;
import com.obvizo.v2.core.widgets.navigation.views.WNavigationCell;

/**
 * A link of a navigation widget, in its shape: a visual row or grid block (its picture), an icon row or grid block, a
 * shortcut (an icon row without description), or a banner's page.
 */
public class GBWidgetNavigationIndicator extends WidgetBaseIndicator {

    /**
     * Item types of navigation links; whatever the type, the item must be a
     * GBWidgetListNavigation, since refreshCell casts it.
     */
    public static final int VISUAL = 65;
    public static final int GRID = 66;
    public static final int VISUAL_ICON = 67;
    public static final int GRID_ICON = 68;
    /** A page of a navigation banner */
    public static final int BANNER_PAGE = 69;
    public static final int SHORTCUT = 92;

    public GBWidgetNavigationIndicator(GBWidgetItem item) {
        super(item);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return new WNavigationCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters uiParams) {
        ((WNavigationCell) holder.getView()).initUI((WidgetCommonBaseUIParameters) uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParams, int position, int column) {
        super.refreshCell(holder, adapter, uiParams, position, column);
        WNavigationCell cell = (WNavigationCell) holder.getView();
        int type = widgetItem.getWidgetItemType();
        // The second flag is true for VISUAL, GRID and BANNER_PAGE and false for the icon types;
        // the third is false only for SHORTCUT. Example: GRID_ICON gives false, true, and SHORTCUT
        // gives false, false.
        cell.refresh(((GBWidgetListNavigation) widgetItem).getGBLinkNavigation(), type == VISUAL || type == GRID || type == BANNER_PAGE, type != SHORTCUT);
        manageMargins(cell, uiParams);
        manageBorders(cell, uiParams);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        // Banner pages built by the banner loader carry its parent section id, which then wins
        // over the section passed in.
        String homeId = widgetItem.getParentWidgetSectionId() != null ? widgetItem.getParentWidgetSectionId() : sectionId;
        return widgetItem.getWidgetItemType() == BANNER_PAGE
                ? new WidgetCommonBaseUIParameters().generateWidgetBannerParameters(homeId, widgetItem.getWidgetId())
                : new WidgetCommonBaseUIParameters().generateWidgetParameters(homeId, widgetItem.getWidgetId());
    }
}
