/*
 * Builds the static block that opens a highlight widget. It has no content item behind it: its
 * text and background come from UI parameters generated from the widget's settings. The item type
 * picks the variant. HIGHLIGHT_STATIC_UNE selects the une cell and its parameters, and any other
 * type selects the grid cell. getViewCell, initCell and getUIParameters each branch on that same
 * test, so the cell and parameter classes always match. The content is set once in initCell;
 * refreshCell only redoes the margins.
 */
package com.obvizo.v2.core.widgets.content.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.common.views.WCommonHighlightStaticGridCell;
import com.obvizo.v2.core.widgets.common.views.WCommonHighlightStaticUneGridCell;
import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;
import com.obvizo.v2.core.widgets.navigation.views.WNavigationCell;

/**
 * The static block of a highlight widget: the settings' title, description and background picture, half-width (the
 * grid) or full-width (the une grid).
 */
public class GBWidgetHighlightStaticIndicator extends WidgetBaseIndicator {

    public GBWidgetHighlightStaticIndicator(GBWidgetItem item) {
        super(item);
    }

    /**
     * The casts in initCell and the parameter class chosen in getUIParameters both rely on this
     * test giving the same answer as in getViewCell.
     */
    private boolean isUne() {
        return widgetItem.getWidgetItemType() == WidgetLoaderContentShape.HIGHLIGHT_STATIC_UNE;
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return isUne() ? new WCommonHighlightStaticUneGridCell(context) : new WCommonHighlightStaticGridCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters uiParams) {
        // The title, description and picture are set here rather than in refreshCell, because they
        // depend only on the widget's settings and not on the position.
        if (isUne()) {
            WCommonHighlightStaticUneGridCell cell = (WCommonHighlightStaticUneGridCell) holder.getView();
            WCommonHighlightStaticUneGridCell.WCommonHighlightStaticUneGridUIParameters params = (WCommonHighlightStaticUneGridCell.WCommonHighlightStaticUneGridUIParameters) uiParams;
            cell.initUI(params);
            cell.getViewTextTitle().setText(params.mTitle);
            cell.getViewTextSubtitle().setText(params.mDescription);
            WNavigationCell.showPicture(cell.getViewImageBackground(), params.mCellBackgroundImage);
        } else {
            WCommonHighlightStaticGridCell cell = (WCommonHighlightStaticGridCell) holder.getView();
            WCommonHighlightStaticGridCell.WHighlightStaticGridUIParameters params = (WCommonHighlightStaticGridCell.WHighlightStaticGridUIParameters) uiParams;
            cell.initUI(params);
            cell.getViewTextTitle().setText(params.mTitle);
            cell.getViewTextSubtitle().setText(params.mDescription);
            WNavigationCell.showPicture(cell.getViewImageBackground(), params.mCellBackgroundImage);
            // Only the grid cell is notified after its fields are set; the une branch has no such
            // call.
            cell.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParams, int position, int column) {
        // Only the base refresh and the margins run on each bind. Unlike the content indicators,
        // no borders are managed for this block.
        super.refreshCell(holder, adapter, uiParams, position, column);
        manageMargins((com.obvizo.v2.core.widgets.common.views.WidgetCommonCell) holder.getView(), uiParams);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        // The section is the parent section widget's when there is one, else the one being shown.
        // isUne picks the parameter class that matches the cell.
        String homeId = widgetItem.getParentWidgetSectionId() != null ? widgetItem.getParentWidgetSectionId() : sectionId;
        return isUne() ? new WCommonHighlightStaticUneGridCell.WCommonHighlightStaticUneGridUIParameters().generateWidgetParameters(homeId, widgetItem.getWidgetId())
                : new WCommonHighlightStaticGridCell.WHighlightStaticGridUIParameters().generateWidgetParameters(homeId, widgetItem.getWidgetId());
    }
}
