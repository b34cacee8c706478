/*
 * Renders one content item in a WContentCell whose layout follows the item type set by
 * WidgetLoaderContentShape: ROW, CARD, BLOCK or BANNER_PAGE. refreshCell gives the cell the item's
 * title, subtitle and picture, a row flag and a size value chosen by type. Banner pages take
 * banner UI parameters and skip margins and borders. The static getSubtitle and getPicture are
 * also used by the highlight indicator.
 */
package com.obvizo.v2.core.widgets.content.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.content.data.GBWidgetContentItem;
import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;
import com.obvizo.v2.core.widgets.content.views.WContentCell;

/**
 * A content item of a widget in its shape: a row, a card, a grid block or a banner's page; its title, its subtitle
 * from the widget's infoContentType (or its date) and its picture.
 */
public class GBWidgetContentIndicator extends WidgetBaseIndicator {

    public GBWidgetContentIndicator(GBWidgetItem item) {
        super(item);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return new WContentCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters uiParams) {
        ((WContentCell) holder.getView()).initUI((WidgetCommonBaseUIParameters) uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParams, int position, int column) {
        super.refreshCell(holder, adapter, uiParams, position, column);
        WContentCell cell = (WContentCell) holder.getView();
        GBItem item = ((GBWidgetContentItem) widgetItem).getItem();
        int type = widgetItem.getWidgetItemType();
        // The fourth argument is true only for ROW. The last argument is 100 for a BLOCK, 150 for
        // a BANNER_PAGE and 160 for any other type; for example, a CARD gets 160.
        cell.refresh(item.getTitle(), getSubtitle(item, widgetItem.getWidgetId()), getPicture(item), type == WidgetLoaderContentShape.ROW,
                type == WidgetLoaderContentShape.BLOCK ? 100 : type == WidgetLoaderContentShape.BANNER_PAGE ? 150 : 160);
        // A banner page is drawn inside the banner item, and WidgetLoaderContentShape gives that
        // wrapper the widget's top and bottom margins. The pages themselves get no margins or
        // borders here.
        if (type != WidgetLoaderContentShape.BANNER_PAGE) {
            manageMargins(cell, uiParams);
            manageBorders(cell, uiParams);
        }
    }

    /**
     * @return the widget's infoContentType with the item's values, else the item's date
     */
    public static String getSubtitle(GBItem item, String widgetId) {
        // When the widget's pattern fails Utils.isStringValid, the item's formatted date is used
        // instead. Otherwise the item fills the tags in the pattern with its own values.
        String pattern = WidgetsSettings.getGbsettingsWidgetsInfoContentType(widgetId);
        return Utils.isStringValid(pattern) ? item.replaceTagsInString(pattern) : item.getFormattedDate();
    }

    /**
     * Each content class exposes its picture on its own, so the types are tested in turn. A photo
     * gives the URL of its photo image. Any other type, or a null item, yields null, which the
     * highlight indicator treats as having no picture.
     */
    public static String getPicture(GBItem item) {
        if (item instanceof GBArticle) {
            return ((GBArticle) item).getThumbnail();
        } else if (item instanceof GBVideo) {
            return ((GBVideo) item).getThumbnail();
        } else if (item instanceof GBMaps) {
            return ((GBMaps) item).getThumbnail();
        } else if (item instanceof GBEvent) {
            return ((GBEvent) item).getThumbnail();
        } else if (item instanceof GBSound) {
            return ((GBSound) item).getThumbnail();
        } else if (item instanceof GBPhoto) {
            return ((GBPhoto) item).getPhotoImage().getUrl();
        }
        return null;
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        // A BANNER_PAGE gets banner parameters and every other type gets the common widget
        // parameters. Both use the parent section widget's section when the item has one.
        String homeId = widgetItem.getParentWidgetSectionId() != null ? widgetItem.getParentWidgetSectionId() : sectionId;
        return widgetItem.getWidgetItemType() == WidgetLoaderContentShape.BANNER_PAGE
                ? new WidgetCommonBaseUIParameters().generateWidgetBannerParameters(homeId, widgetItem.getWidgetId())
                : new WidgetCommonBaseUIParameters().generateWidgetParameters(homeId, widgetItem.getWidgetId());
    }
}
