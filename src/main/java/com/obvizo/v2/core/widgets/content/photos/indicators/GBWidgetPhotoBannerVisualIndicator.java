/*
 * Binds a GBWidgetPhoto to a WPhotoBannerVisualCell: it loads the image, sets the title and an
 * optional subtitle, then sizes and pads the cell by the item's borders. Items with both a top and
 * a bottom border are widened to the screen width and padded with the first-item margin on both
 * sides. Other items keep their width and get the item right margin on the right. initCell and
 * refreshCell expect a cell from getViewCell and parameters from getUIParameters.
 */
package com.obvizo.v2.core.widgets.content.photos.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.images.GBImageLoader;
import com.obvizo.v2.core.data.images.plugins.FadeDisplayImagePlugin;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.content.photos.data.GBWidgetPhoto;
import com.obvizo.v2.core.widgets.content.photos.views.WPhotoBannerVisualCell;

/**
 * Indicator used to display a photo in banner visual template in Common Widget
 */
public class GBWidgetPhotoBannerVisualIndicator extends WidgetBaseIndicator {

    public GBWidgetPhotoBannerVisualIndicator(GBWidgetItem widgetItem) {
        super(widgetItem);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return new WPhotoBannerVisualCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder holder, CommonListCellBaseUIParameters parameters) {
        ((WPhotoBannerVisualCell) holder.itemView).initUI((WidgetCommonBaseUIParameters) parameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters parameters, int template, int orderInHXWidget) {
        super.refreshCell(holder, adapter, parameters, template, orderInHXWidget);

        WPhotoBannerVisualCell cell = (WPhotoBannerVisualCell) holder.itemView;

        // Loads with no URL check, so a photo without a photo image throws here.
        GBImageLoader loader = GBImageLoader.Companion.init();
        loader.url(getObjectData().getGbPhoto().getPhotoImage().getUrl());
        loader.displayInto(cell.getViewImage());
        loader.useCache();
        loader.addImagePlugin(new FadeDisplayImagePlugin());
        loader.loadImage();


        cell.getViewTextTitle().setText(getObjectData().getGbPhoto().getTitle());

        String subtitleFormatted = getObjectData().getGbPhoto()
                .formatSubtitleWithInfosContentType(
                        WidgetsSettings.getGbsettingsWidgetsInfoContentType(widgetItem.getWidgetId()));

        // Reads mShowInfos from the base parameter type. A hidden subtitle is INVISIBLE, not GONE,
        // so it keeps its space and the cell height does not change with the text.
        if (parameters.mShowInfos && Utils.isStringNonNull(subtitleFormatted)) {
            cell.getViewTextSubtitle().setVisibility(View.VISIBLE);
            cell.getViewTextSubtitle().setText(subtitleFormatted);
        } else {
            cell.getViewTextSubtitle().setVisibility(View.INVISIBLE);
        }

        // Three margins in pixels from resources: the item right margin, the first-item left
        // margin and the top and bottom padding.
        int widgetMargin = cell.getResources().getDimensionPixelSize(R.dimen.widget_common_banner_visual_item_right_margin);
        int widgetMarginCircular = cell.getResources().getDimensionPixelSize(R.dimen.widget_common_banner_visual_first_item_left_margin);
        int widgetMarginVertical = cell.getResources().getDimensionPixelSize(R.dimen.widget_common_banner_visual_item_top_bottom_padding);

        // Both borders: the content matches its parent and the widget content is set to the full
        // screen width in pixels, so the banner fills the screen.
        if(widgetItem.showBorderTop() && widgetItem.showBorderBottom()) {
            int screenWidth = UiUtils.getScreenDimensions(cell.getContext()).x;
            // The casts assume these views sit in a FrameLayout; any other parent gives a
            // ClassCastException.
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) cell.getContent().getLayoutParams();
            fl.width = FrameLayout.LayoutParams.MATCH_PARENT;

            // setLayoutParams is needed for the changed width to take effect; the reference alone
            // is not enough.
            cell.getContent().setLayoutParams(fl);
            cell.invalidate();

            FrameLayout.LayoutParams fl2 = (FrameLayout.LayoutParams) cell.getWidgetContent().getLayoutParams();
            fl2.width = screenWidth;

            cell.getWidgetContent().setLayoutParams(fl2);
            cell.invalidate();

            // showBorderTop is already true in this branch, so the padding is always (first-item
            // margin, vertical, first-item margin, vertical).
            cell.setWidgetPadding(
                    widgetItem.showBorderTop() ? widgetMarginCircular : 0,
                    widgetMarginVertical,
                    widgetMarginCircular,
                    widgetMarginVertical);
        }else {
            // Left padding is the first-item margin only with a top border, else 0. Example: top
            // true and bottom false gives (first-item, vertical, right margin, vertical); top
            // false gives (0, vertical, right margin, vertical).
            cell.setWidgetPadding(
                    widgetItem.showBorderTop() ? widgetMarginCircular : 0,
                    widgetMarginVertical,
                    widgetMargin,
                    widgetMarginVertical);
        }
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String gbsettingsName) {
        // Plain banner parameters for this widget id; refreshCell uses them only for mShowInfos.
        return new WidgetCommonBaseUIParameters().generateWidgetBannerParameters(gbsettingsName, getObjectData().getWidgetId());
    }

    @Override
    public GBWidgetPhoto getObjectData() {
        return (GBWidgetPhoto) super.getObjectData();
    }
}
