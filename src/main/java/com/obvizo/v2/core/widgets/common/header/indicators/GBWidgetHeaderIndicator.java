/*
 * Binds a widget header item to a WHeaderCell. getUIParameters builds WidgetHeaderUIParameters for
 * the section and widget. initCell applies these parameters' look to the cell once. refreshCell
 * then sets the item's title and applies margins and borders on each bind. The casts rely on the
 * factory creating this indicator only for GBWidgetHeader items, and on the parameters coming from
 * getUIParameters. Other types throw ClassCastException.
 */
package com.obvizo.v2.core.widgets.common.header.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.common.header.WidgetHeaderUIParameters;
import com.obvizo.v2.core.widgets.common.header.data.GBWidgetHeader;
import com.obvizo.v2.core.widgets.common.header.views.WHeaderCell;

/**
 * The header of a widget.
 */
public class GBWidgetHeaderIndicator extends WidgetBaseIndicator {

    public GBWidgetHeaderIndicator(GBWidgetItem header) {
        super(header);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return new WHeaderCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters uiParams) {
        WHeaderCell cell = (WHeaderCell) holder.getView();
        // initUI styles the common cell from the parameters, and initHeader adds the title font,
        // alignment and divider colour.
        cell.initUI((WidgetHeaderUIParameters) uiParams);
        cell.initHeader((WidgetHeaderUIParameters) uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParams, int position, int column) {
        // Runs the base indicator's binding before the header-specific steps below.
        super.refreshCell(holder, adapter, uiParams, position, column);
        WHeaderCell cell = (WHeaderCell) holder.getView();
        GBWidgetHeader header = (GBWidgetHeader) widgetItem;
        cell.setTitle(header.getTitle());
        // Passes on the header's onlyVerticalMargins flag, so a header built with that flag takes
        // the widget's vertical margins but not its side ones.
        manageMargins(cell, uiParams, 0, 1, header.isOnlyVerticalMargins());
        manageBorders(cell, uiParams);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        // Parameters come from the header's own widget id, so each header reads its own widget's
        // settings.
        return new WidgetHeaderUIParameters().generateWidgetParameters_2(sectionId, widgetItem.getWidgetId());
    }
}
