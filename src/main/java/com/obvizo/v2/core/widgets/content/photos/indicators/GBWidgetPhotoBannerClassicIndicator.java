/*
 * Binds a GBWidgetPhoto to a WPhotoBannerClassicCell in a recycler list, showing only the photo
 * image and no text. getViewCell creates the cell, initCell applies the parameters built by
 * getUIParameters, and refreshCell loads the photo into the cell each time a holder is bound.
 * initCell and refreshCell cast holder.itemView to WPhotoBannerClassicCell, so they need a holder
 * whose view came from getViewCell.
 */
package com.obvizo.v2.core.widgets.content.photos.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.images.GBImageLoader;
import com.obvizo.v2.core.data.images.plugins.FadeDisplayImagePlugin;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.content.photos.data.GBWidgetPhoto;
import com.obvizo.v2.core.widgets.content.photos.views.WPhotoBannerClassicCell;

/**
 * Indicator used to display a photo in banner classic template in Common Widget
 */
public class GBWidgetPhotoBannerClassicIndicator extends WidgetBaseIndicator {

    /**
     * Accepts any GBWidgetItem, but getObjectData and refreshCell need it to be a GBWidgetPhoto.
     */
    public GBWidgetPhotoBannerClassicIndicator(GBWidgetItem widgetItem) {
        super(widgetItem);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return new WPhotoBannerClassicCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder holder, CommonListCellBaseUIParameters parameters) {
        ((WPhotoBannerClassicCell) holder.itemView).initUI((WidgetCommonBaseUIParameters) parameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters parameters, int template, int orderInHXWidget) {
        // The shared base binding runs before the cell-specific image load below.
        super.refreshCell(holder, adapter, parameters, template, orderInHXWidget);

        WPhotoBannerClassicCell cell = (WPhotoBannerClassicCell) holder.itemView;

        // Each bind creates a new loader and sets the URL, target view, cache use and fade plugin;
        // loadImage is called last, once all of these are set.
        GBImageLoader loader = GBImageLoader.Companion.init();
        // Assumes the item has a photo with a photo image; a null at either step throws here,
        // because there is no URL check as in the polaroid indicator.
        loader.url(getObjectData().getGbPhoto().getPhotoImage().getUrl());
        loader.displayInto(cell.getViewImage());
        loader.useCache();
        loader.addImagePlugin(new FadeDisplayImagePlugin());
        loader.loadImage();
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String gbsettingsName) {
        // Uses the plain banner parameters keyed by this item's widget id, so initCell can cast
        // them to WidgetCommonBaseUIParameters.
        return new WidgetCommonBaseUIParameters().generateWidgetBannerParameters(gbsettingsName, getObjectData().getWidgetId());
    }

    @Override
    public GBWidgetPhoto getObjectData() {
        // Narrows the base item type; throws ClassCastException if the item given to the
        // constructor was not a GBWidgetPhoto.
        return (GBWidgetPhoto) super.getObjectData();
    }
}
