/*
 * Renders one content item of a highlight widget in a WCommonAvatarHighglightGridCell. getViewCell
 * creates the cell, initCell applies the parameters that getUIParameters generates, and
 * refreshCell fills the cell from the GBItem held by the GBWidgetContentItem. The subtitle and
 * picture come from the static helpers of GBWidgetContentIndicator, so both indicators show the
 * same text and image for an item. The casts in initCell and refreshCell expect the
 * WCommonAvatarHighlightGridUIParameters that getUIParameters returns, and a widget item built as
 * a GBWidgetContentItem.
 */
package com.obvizo.v2.core.widgets.content.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.common.views.WCommonAvatarHighglightGridCell;
import com.obvizo.v2.core.widgets.content.data.GBWidgetContentItem;

/**
 * A content item of a highlight widget: a square block of its picture, its title and its subtitle, with its author's
 * avatar when the widget enables it.
 */
public class GBWidgetContentHighlightIndicator extends WidgetBaseIndicator {

    public GBWidgetContentHighlightIndicator(GBWidgetItem item) {
        super(item);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return new WCommonAvatarHighglightGridCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters uiParams) {
        ((WCommonAvatarHighglightGridCell) holder.getView()).initUI((WCommonAvatarHighglightGridCell.WCommonAvatarHighlightGridUIParameters) uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParams, int position, int column) {
        super.refreshCell(holder, adapter, uiParams, position, column);
        WCommonAvatarHighglightGridCell cell = (WCommonAvatarHighglightGridCell) holder.getView();
        WCommonAvatarHighglightGridCell.WCommonAvatarHighlightGridUIParameters params = (WCommonAvatarHighglightGridCell.WCommonAvatarHighlightGridUIParameters) uiParams;
        GBItem item = ((GBWidgetContentItem) widgetItem).getItem();
        cell.getViewTextTitle().setText(item.getTitle());
        cell.getInfosTextView().setText(GBWidgetContentIndicator.getSubtitle(item, widgetItem.getWidgetId()));
        // The title and subtitle container follows the alignment given by the widget's parameters.
        cell.getViewLinearContainer().setGravity(params.mContentAlignGravity);
        // Only the lower avatar view is ever shown, and only when the widget enables the author
        // avatar. The avatar above the picture is hidden in every case.
        cell.getViewImageAvatar().setVisibility(params.mEnableAuthorAvatar ? View.VISIBLE : View.GONE);
        cell.getViewImageAvatarAbove().setVisibility(View.GONE);
        if (params.mEnableAuthorAvatar) {
            cell.getViewImageAvatar().setAvatarUI(item.getAuthorAvatarUrl(), item.getAuthor());
        }
        String picture = GBWidgetContentIndicator.getPicture(item);
        // The old picture is cleared first because holders are reused. Without this, an item with
        // no picture would keep the image of the item last bound to this cell.
        cell.getViewImageBackground().setImageDrawable(null);
        if (picture != null) {
            DataManager.instance().loadItemImage(picture, cell.getViewImageBackground(), null);
        }
        // Margins and borders are applied last, from the same UI parameters as the rest of the
        // cell.
        manageMargins(cell, uiParams);
        manageBorders(cell, uiParams);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        // An item inside a parent section widget reads its settings from that parent's section;
        // any other item reads them from the section being shown.
        String homeId = widgetItem.getParentWidgetSectionId() != null ? widgetItem.getParentWidgetSectionId() : sectionId;
        return new WCommonAvatarHighglightGridCell.WCommonAvatarHighlightGridUIParameters().generateWidgetParameters(homeId, widgetItem.getWidgetId());
    }
}
