/*
 * Binds a GBWidgetPhoto to a WPhotoBannerMinimalCell with a background image, title, two optional
 * text lines and an optional author avatar. getUIParameters builds
 * WPhotoBannerMinimalUIParameters, and initCell and refreshCell both rely on getting that object
 * back from the caller. Each refreshCell sets the visibility of every optional view on both
 * branches, so a recycled cell never keeps the state of the item it showed before.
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
import com.obvizo.v2.core.widgets.content.photos.views.WPhotoBannerMinimalCell;

/**
 * Indicator used to display a photo in banner minimal template in Common Widget
 */
public class GBWidgetPhotoBannerMinimalIndicator extends WidgetBaseIndicator {

    public GBWidgetPhotoBannerMinimalIndicator(GBWidgetItem widgetItem) {
        super(widgetItem);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return new WPhotoBannerMinimalCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder holder, CommonListCellBaseUIParameters parameters) {
        ((WPhotoBannerMinimalCell) holder.itemView).initUI((WidgetCommonBaseUIParameters) parameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters parameters, int template, int orderInHXWidget) {
        super.refreshCell(holder, adapter, parameters, template, orderInHXWidget);

        WPhotoBannerMinimalCell cell = (WPhotoBannerMinimalCell) holder.itemView;
        // This cast holds only when the caller passes back the object from getUIParameters below.
        WPhotoBannerMinimalCell.WPhotoBannerMinimalUIParameters uiParameters = (WPhotoBannerMinimalCell.WPhotoBannerMinimalUIParameters) parameters;

        // The title is set with no empty check, so the title view is never hidden.
        cell.getViewTextTitle().setText(getObjectData().getGbPhoto().getTitle());

        // The same photo is formatted twice with different widget settings: the info content type
        // here and the text content type below give the two text lines.
        String subtitle = getObjectData().getGbPhoto()
                .formatSubtitleWithInfosContentType(
                        WidgetsSettings.getGbsettingsWidgetsInfoContentType(widgetItem.getWidgetId()));

        // The subtitle shows only when texts are enabled in the parameters and the formatted
        // string passes isStringNonNull; otherwise it is GONE and takes no space.
        if (uiParameters.mShowTexts && Utils.isStringNonNull(subtitle)) {
            cell.getViewTextSubtitle().setVisibility(View.VISIBLE);
            cell.getViewTextSubtitle().setText(subtitle);
        } else {
            cell.getViewTextSubtitle().setVisibility(View.GONE);
        }

        // Formatted by the same method as the subtitle, so the two lines differ only by which
        // widget setting picks the content type.
        String texts = getObjectData().getGbPhoto()
                .formatSubtitleWithInfosContentType(
                        WidgetsSettings.getGbsettingsWidgetsTextcontenttype(widgetItem.getWidgetId()));

        // Same rule as the subtitle: it needs both mShowTexts and a string that passes the check.
        if (uiParameters.mShowTexts && Utils.isStringNonNull(texts)) {
            cell.getViewTextTexts().setVisibility(View.VISIBLE);
            cell.getViewTextTexts().setText(texts);
        } else {
            cell.getViewTextTexts().setVisibility(View.GONE);
        }

        // Loads into the background image view, behind the texts; as in the classic banner, a
        // missing photo image throws before the load.
        GBImageLoader loader = GBImageLoader.Companion.init();
        loader.url(getObjectData().getGbPhoto().getPhotoImage().getUrl());
        loader.displayInto(cell.getViewImageBackground());
        loader.useCache();
        loader.addImagePlugin(new FadeDisplayImagePlugin());
        loader.loadImage();

        // The avatar view gets the avatar URL and the author, so setAvatarUI has the author as
        // well as the image.
        if (uiParameters.mEnableAuthorAvatar) {
            cell.getViewImageAuthor().setVisibility(View.VISIBLE);
            cell.getViewImageAuthor().setAvatarUI(getObjectData().getGbPhoto().getAuthorAvatarUrl(), getObjectData().getGbPhoto().getAuthor());
        } else {
            cell.getViewImageAuthor().setVisibility(View.GONE);
        }
    }

    @Override
    public WPhotoBannerMinimalCell.WPhotoBannerMinimalUIParameters getUIParameters(String gbsettingsName) {
        WPhotoBannerMinimalCell.WPhotoBannerMinimalUIParameters parameters = new WPhotoBannerMinimalCell.WPhotoBannerMinimalUIParameters();
        // Fills the parameters for this widget id; refreshCell later reads mShowTexts and
        // mEnableAuthorAvatar from them.
        parameters.generateWidgetBannerParameters_2(gbsettingsName, widgetItem.getWidgetId());
        return parameters;
    }

    @Override
    public GBWidgetPhoto getObjectData() {
        return (GBWidgetPhoto) super.getObjectData();
    }
}
