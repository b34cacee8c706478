/*
 * Binds a GBWidgetPhoto to a WPhotoBannerPolaroidCell: a photo, title, two optional text lines and
 * an optional author avatar. getUIParameters builds WPhotoBannerPolaroidCellUIParameters, which
 * initCell and refreshCell receive back from the caller. Unlike the classic and minimal banners,
 * the photo view is hidden when the photo image URL fails the check, so an item without a URL
 * shows a card with no image instead of loading. Every optional view gets its visibility set on
 * each bind, which resets recycled cells.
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
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.content.photos.data.GBWidgetPhoto;
import com.obvizo.v2.core.widgets.content.photos.views.WPhotoBannerPolaroidCell;

/**
 * Indicator used to display a photo widget in banner polaroid template in Common Widget
 */

public class GBWidgetPhotoBannerPolaroidIndicator extends WidgetBaseIndicator {

    /**
     * The item must be a GBWidgetPhoto, or getObjectData throws on its cast.
     */
    public GBWidgetPhotoBannerPolaroidIndicator(GBWidgetItem widgetItem) {
        super(widgetItem);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return new WPhotoBannerPolaroidCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder holder, CommonListCellBaseUIParameters parameters) {
        ((WPhotoBannerPolaroidCell)holder.itemView).initUI((WidgetCommonBaseUIParameters) parameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters parameters, int template, int orderInHXWidget) {
        super.refreshCell(holder, adapter, parameters, template, orderInHXWidget);

        WPhotoBannerPolaroidCell cell = (WPhotoBannerPolaroidCell) holder.itemView;
        // Holds only when parameters is the object returned by getUIParameters in this class.
        WPhotoBannerPolaroidCell.WPhotoBannerPolaroidCellUIParameters uiParameters = (WPhotoBannerPolaroidCell.WPhotoBannerPolaroidCellUIParameters) parameters;

        cell.getViewTextTitle().setText(getObjectData().getGbPhoto().getTitle());

        // Line one of the text is formatted with the widget's info content type setting.
        String subtitle = getObjectData().getGbPhoto()
                .formatSubtitleWithInfosContentType(
                WidgetsSettings.getGbsettingsWidgetsInfoContentType(widgetItem.getWidgetId()));

        // Needs mShowText and a string that passes isStringNonNull; otherwise the view is GONE.
        if (uiParameters.mShowText && Utils.isStringNonNull(subtitle)) {
            cell.getViewTextSubtitle().setVisibility(View.VISIBLE);
            cell.getViewTextSubtitle().setText(subtitle);
        } else {
            cell.getViewTextSubtitle().setVisibility(View.GONE);
        }

        // Line two is formatted by the same method with the text content type setting, and shown
        // in the infos view under the same rule.
        String infos = getObjectData().getGbPhoto()
                .formatSubtitleWithInfosContentType(
                WidgetsSettings.getGbsettingsWidgetsTextcontenttype(widgetItem.getWidgetId()));

        if (uiParameters.mShowText && Utils.isStringNonNull(infos)) {
            cell.getViewTextInfos().setVisibility(View.VISIBLE);
            cell.getViewTextInfos().setText(infos);
        } else {
            cell.getViewTextInfos().setVisibility(View.GONE);
        }

        // The URL is checked before loading; getPhotoImage itself is not null-checked, so the
        // photo image object must be present.
        if (Utils.isStringNonNull(getObjectData().getGbPhoto().getPhotoImage().getUrl())) {
            cell.getViewImagePhoto().setVisibility(View.VISIBLE);
            // The loader is built only in the visible branch, so no load is started for an empty
            // URL.
            GBImageLoader loader = GBImageLoader.Companion.init();
            loader.url(getObjectData().getGbPhoto().getPhotoImage().getUrl());
            loader.displayInto(cell.getViewImagePhoto());
            loader.useCache();
            loader.addImagePlugin(new FadeDisplayImagePlugin());
            loader.loadImage();
        } else {
            cell.getViewImagePhoto().setVisibility(View.GONE);
        }



        // When enabled, the avatar gets both the avatar URL and the author; when disabled, the
        // view is GONE.
        if (uiParameters.mEnableAuthorAvatar) {
            cell.getViewImageAuthor().setVisibility(View.VISIBLE);
            cell.getViewImageAuthor().setAvatarUI(getObjectData().getGbPhoto().getAuthorAvatarUrl(), getObjectData().getGbPhoto().getAuthor());
        } else {
            cell.getViewImageAuthor().setVisibility(View.GONE);
        }
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String gbsettingsName) {
        // Returned as the polaroid subtype, so the cast in refreshCell holds when the caller
        // passes these parameters back.
        WPhotoBannerPolaroidCell.WPhotoBannerPolaroidCellUIParameters parameters = new WPhotoBannerPolaroidCell.WPhotoBannerPolaroidCellUIParameters();
        parameters.generateWidgetBannerParameters_2(gbsettingsName, getObjectData().getWidgetId());
        return parameters;
    }

    @Override
    public GBWidgetPhoto getObjectData() {
        return (GBWidgetPhoto) super.getObjectData();
    }
}
