package com.obvizo.v2.core.widgets;

import android.view.View;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * The cell of a widget item on the home: as wide as the item's span of the grid's row, with the UI parameters of its
 * widget, the widget's margins and borders where the item asks for them; the item's tap opens what its click listener
 * says.
 */
public abstract class WidgetBaseIndicator extends GBRecyclerViewIndicator<View, GBWidgetItem, CommonListCellBaseUIParameters> {

    /**
     * Holds the same item passed to super; getObjectData returns it.
     */
    protected GBWidgetItem widgetItem;
    /** The column of the grid the cell was last bound in */
    private int mColumn;

    public WidgetBaseIndicator(GBWidgetItem item) {
        super(item);
        widgetItem = item;
    }

    @Override
    public GBWidgetItem getObjectData() {
        return widgetItem;
    }

    @Override
    public float getViewWidth() {
        // A span below 1 counts as a half-width cell in manageMargins.
        return widgetItem.getSpanWidth();
    }

    @Override
    public String getUIParamsId() {
        // The class name and the widget id together keep the UI parameters of two widgets of the
        // same type apart.
        return getClass().getName() + "|" + widgetItem.getWidgetId();
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParams,
                            int position, int column) {
        // Keeps the column for the short manageMargins overload, which must be called after this
        // in the same bind.
        mColumn = column;
        holder.getView().setOnClickListener(widgetItem.getClickListener());
    }

    protected void manageMargins(WidgetCommonCell cell, CommonListCellBaseUIParameters uiParams) {
        // Passing columns 0 makes the full overload use the column saved by refreshCell.
        manageMargins(cell, uiParams, mColumn, 0, false);
    }

    /**
     * Puts the widget's margins around the cell: the top one on the widget's first row (unless the cell starts under the
     * navbar), the bottom one on its last; a half-width cell takes the side margin of its side and half of it between
     * the two cells of its row.
     *
     * @param indexInRow          the cell's column, when columns is more than one
     * @param onlyVerticalMargins no side margins
     */
    protected void manageMargins(WidgetCommonCell cell, CommonListCellBaseUIParameters uiParams, int indexInRow, int columns, boolean onlyVerticalMargins) {
        // uiParams must be WidgetCommonBaseUIParameters, or this throws ClassCastException.
        WidgetCommonBaseUIParameters params = (WidgetCommonBaseUIParameters) uiParams;
        int column = columns > 1 ? indexInRow : mColumn;
        boolean half = widgetItem.getSpanWidth() < 1;
        // The gap between two half cells is shared: with both side margins at 16, column 0 gets
        // left 16 and right 8, and column 1 gets left 8 and right 16.
        int left = onlyVerticalMargins ? 0 : half && column > 0 ? params.mMarginLeft / 2 : params.mMarginLeft;
        int right = onlyVerticalMargins ? 0 : half && column == 0 ? params.mMarginRight / 2 : params.mMarginRight;
        // No top margin for a cell that begins under the navbar, even when the item asks for one.
        int top = widgetItem.shoudlApplyMarginTop() && !widgetItem.shouldBeginUnderNavbar() ? params.mMarginTop : 0;
        int bottom = widgetItem.shouldApplyMarginBottom() ? params.mMarginBottom : 0;
        cell.setWidgetMargins(left, top, right, bottom);
    }

    /**
     * Shows the cell's side borders, and its top and bottom ones where the item asks for them.
     */
    protected void manageBorders(WidgetCommonCell cell, CommonListCellBaseUIParameters uiParams) {
        // The side borders always show.
        cell.showBorders(true, widgetItem.showBorderTop(), true, widgetItem.showBorderBottom());
    }
}
