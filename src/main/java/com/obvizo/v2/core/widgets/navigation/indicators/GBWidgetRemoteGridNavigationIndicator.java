/*
 * Draws a remote navigation grid as one cell: the single GBWidgetRemoteGridNavigation item hands
 * its whole link list to the grid cell on each refresh, after which margins and borders are
 * applied. Parameters are the list ones for the section passed in.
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
import com.obvizo.v2.core.widgets.navigation.data.GBWidgetRemoteGridNavigation;
import com.obvizo.v2.core.widgets.navigation.views.WRemoteGridNavigationCell;

/**
 * A remote navigation grid: all its links in one cell.
 */
public class GBWidgetRemoteGridNavigationIndicator extends WidgetBaseIndicator {

    /**
     * Item type of a remote navigation grid; the item must be a GBWidgetRemoteGridNavigation,
     * since refreshCell casts it.
     */
    public static final int REMOTE_GRID = 73;

    public GBWidgetRemoteGridNavigationIndicator(GBWidgetItem item) {
        super(item);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return new WRemoteGridNavigationCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters uiParams) {
        ((WRemoteGridNavigationCell) holder.getView()).initUI((WidgetCommonBaseUIParameters) uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParams, int position, int column) {
        super.refreshCell(holder, adapter, uiParams, position, column);
        WRemoteGridNavigationCell cell = (WRemoteGridNavigationCell) holder.getView();
        // The cell receives the list as stored in the item, null included if the builder never set
        // it.
        cell.refresh(((GBWidgetRemoteGridNavigation) widgetItem).getListLinkNavigation());
        manageMargins(cell, uiParams);
        manageBorders(cell, uiParams);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        // Unlike the single-link indicator, the parent widget section id is not consulted: the
        // section passed in is used as is.
        return new WidgetCommonBaseUIParameters().generateWidgetParameters(sectionId, widgetItem.getWidgetId());
    }
}
