/*
 * Fills a single-article cell of the mode-2 slideshow layout: title, a subtitle taken from the
 * infos or the summary, line limits, an optional thumbnail, and borders and divider that depend on
 * whether this is the last item. getViewCell creates the ArticleListSlideshowCell2 and initCell
 * applies the parameters that getUIParameters parses. refreshCell then reads the article from
 * getObjectData and the item count from the adapter.
 */
package com.obvizo.v2.core.articles.list.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.views.ArticleListSlideshowCell2;
import com.obvizo.v2.core.common.utils.ui.TextLinesLimiterHandler;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * Slideshow article cell mode 2
 */
public class ArticleListSlideshowCell2Indicator extends GBRecyclerViewIndicator<ArticleListSlideshowCell2, GBArticle, ArticleListSlideshowCell2.ArticleListClassicCellUIParams> {

    public ArticleListSlideshowCell2Indicator(GBArticle object) {
        super(object);
    }

    @Override
    public ArticleListSlideshowCell2 getViewCell(Context context, ViewGroup parent) {
        return new ArticleListSlideshowCell2(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<ArticleListSlideshowCell2> holder, ArticleListSlideshowCell2.ArticleListClassicCellUIParams uiParams) {
        holder.getView().initUI(uiParams);
    }

    /**
     * Called on each bind; the subtitle's visibility is set on every path, so a reused view never
     * keeps a stale state.
     */
    @Override
    public void refreshCell(GBRecyclerViewHolder<ArticleListSlideshowCell2> holder, GBBaseRecyclerAdapter adapter, ArticleListSlideshowCell2.ArticleListClassicCellUIParams uiParams, int position, int verticalPosition) {
        ArticleListSlideshowCell2 cell = holder.getView();
        cell.getTitleView().setText(getObjectData().getTitle());
        // Infos take precedence over the summary; the summary appears only when mShowInfos is off
        // and mShowSummary is on.
        if (uiParams.mShowInfos) {
            cell.getSubtitleView().setText(getObjectData().formatSubtitle(uiParams.mSectionId));
            cell.getSubtitleView().setVisibility(View.VISIBLE);
        } else {
            if (uiParams.mShowSummary) {
                cell.getSubtitleView().setText(getObjectData().getSummary());
                cell.getSubtitleView().setVisibility(View.VISIBLE);
            } else {
                cell.getSubtitleView().setVisibility(View.GONE);
            }
        }

        // The subtitle rule here passes 1 and 3, where the grid and page indicators pass 1 and 1;
        // both rules share a cap of 4 lines.
        TextLinesLimiterHandler.TextLinesLimiterBuilder builder = new TextLinesLimiterHandler.TextLinesLimiterBuilder();
        builder.setObservedView(holder.getView());
        builder.addRule(cell.getTitleView(), 0,3);
        builder.setMaxLines(4);
        if(cell.getTitleView().getVisibility() != View.GONE) {
            builder.addRule(cell.getSubtitleView(), 1, 3);
        }
        builder.build();


        // The call-to-action view is hidden on every bind.
        cell.getCtaView().setVisibility(View.GONE);

        // The icon is made visible before loading, and uiParams.mDefaultBitmap is passed as the
        // fallback image.
        if (uiParams.mShowThumb) {
            cell.getIconView().setVisibility(View.VISIBLE);
            DataManager.instance().loadItemImage(getObjectData().getThumbnail(), cell.getIconView(), uiParams.mDefaultBitmap);
        }
        // The top border is never shown. Left and right follow their margins, and the bottom
        // border needs a positive bottom margin on the last item. For example, with 10 items it
        // appears only at position 9.
        holder.getView().showBorders(uiParams.mMarginLeft > 0, false, uiParams.mMarginRight > 0, uiParams.mMarginBottom > 0 && position == adapter.getGBItemsCount()-1);
        // The divider condition is the opposite of the last-item test above, so every item except
        // the last one gets a divider.
        holder.getView().showDivider((position!=adapter.getGBItemsCount()-1));

    }

    /**
     * Builds a new parameters object from the string on every call.
     */
    @Override
    public ArticleListSlideshowCell2.ArticleListClassicCellUIParams getUIParameters(String param) {
        ArticleListSlideshowCell2.ArticleListClassicCellUIParams uiParams = new ArticleListSlideshowCell2.ArticleListClassicCellUIParams();
        uiParams.generateParameters_2(param);
        return uiParams;
    }
}
