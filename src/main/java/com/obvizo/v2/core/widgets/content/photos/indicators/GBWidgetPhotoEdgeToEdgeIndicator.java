/*
 * Binds a GBWidgetPhoto to a WPhotoListEdgeToEdgeCell, a full-width list cell with image, title
 * and subtitle. getUIParameters builds WPhotoListEdgeToEdgeUIParameters, and initCell casts to
 * that type, so the caller must pass those parameters back. refreshCell fills the texts and image,
 * then leaves margins and borders to the methods of WidgetBaseIndicator. It calls manageMargins
 * before manageBorders.
 */
package com.obvizo.v2.core.widgets.content.photos.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.images.GBImageLoader;
import com.obvizo.v2.core.data.images.plugins.FadeDisplayImagePlugin;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.content.photos.data.GBWidgetPhoto;
import com.obvizo.v2.core.widgets.content.photos.views.WPhotoListEdgeToEdgeCell;

/**
 * Indicator used to display a Photo in edge to edge template in Common Widget
 */
public class GBWidgetPhotoEdgeToEdgeIndicator extends WidgetBaseIndicator {

    public GBWidgetPhotoEdgeToEdgeIndicator(GBWidgetItem widgetItem) {
        super(widgetItem);
    }

    @Override
    public WPhotoListEdgeToEdgeCell getViewCell(Context context, ViewGroup parent) {
        return new WPhotoListEdgeToEdgeCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder holder,
                         CommonListCellBaseUIParameters parameters) {
        WPhotoListEdgeToEdgeCell cellEdgeToEdge = (WPhotoListEdgeToEdgeCell) holder.itemView;
        // Passes the parameters as the edge-to-edge subtype, which fails with ClassCastException
        // for any other parameter object.
        cellEdgeToEdge.initUI((WPhotoListEdgeToEdgeCell.WPhotoListEdgeToEdgeUIParameters) parameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder holder,
                               GBBaseRecyclerAdapter adapter,
                               CommonListCellBaseUIParameters parameters, int template,
                               int orderInHXWidget) {
        super.refreshCell(holder, adapter, parameters, template, orderInHXWidget);

        WPhotoListEdgeToEdgeCell cellEdgeToEdge = (WPhotoListEdgeToEdgeCell) holder.itemView;

        // Only the info content type setting is used here; this template has no second text line.
        String formattedSubtitle = getObjectData().getGbPhoto()
                .formatSubtitleWithInfosContentType(
                        WidgetsSettings.getGbsettingsWidgetsInfoContentType(widgetItem.getWidgetId()));


        // When hidden, the text is also cleared to "", so a recycled cell keeps no earlier item's
        // subtitle.
        if (Utils.isStringNonNull(formattedSubtitle)) {
            cellEdgeToEdge.getViewTvSubtitle().setText(formattedSubtitle);
            cellEdgeToEdge.getViewTvSubtitle().setVisibility(View.VISIBLE);
        } else {
            cellEdgeToEdge.getViewTvSubtitle().setText("");
            cellEdgeToEdge.getViewTvSubtitle().setVisibility(View.GONE);
        }

        String title = getObjectData().getGbPhoto().getTitle();
        // The title is checked directly for null or empty and, like the subtitle, cleared and set
        // GONE when it has none.
        if (title != null && !title.isEmpty()) {
            cellEdgeToEdge.getViewTvTitle().setText(title);
            cellEdgeToEdge.getViewTvTitle().setVisibility(View.VISIBLE);
        } else {
            cellEdgeToEdge.getViewTvTitle().setText("");
            cellEdgeToEdge.getViewTvTitle().setVisibility(View.GONE);
        }

        GBImageLoader loader = GBImageLoader.Companion.init();
        loader.url(getObjectData().getGbPhoto().getPhotoImage().getUrl());
        loader.displayInto(cellEdgeToEdge.getViewIvImage());
        // The default bitmap from the parameters is given to the loader, unlike the banner
        // indicators, which set none.
        loader.defaultBitmap(parameters.mDefaultBitmap);
        loader.useCache();
        loader.addImagePlugin(new FadeDisplayImagePlugin());
        loader.loadImage();

        // Margins are delegated to the base class with these fixed arguments after the content is
        // bound.
        manageMargins(cellEdgeToEdge, parameters, 0, 1, true);

        // Borders are applied after the margins.
        manageBorders(cellEdgeToEdge, parameters);
    }


    @Override
    public WPhotoListEdgeToEdgeCell.WPhotoListEdgeToEdgeUIParameters getUIParameters(String gbsettingsName) {
        WPhotoListEdgeToEdgeCell.WPhotoListEdgeToEdgeUIParameters parameters = new WPhotoListEdgeToEdgeCell.WPhotoListEdgeToEdgeUIParameters();
        // Filled by generateWidgetParameters_2 for this widget id, not by the banner generators
        // the other indicators use; this object supplies the default bitmap used in refreshCell.
        parameters.generateWidgetParameters_2(gbsettingsName, getObjectData().getWidgetId());

        return parameters;
    }

    @Override
    public GBWidgetPhoto getObjectData() {
        return (GBWidgetPhoto) super.getObjectData();
    }
}
