/*
 * Binds one article into a grid cell of a list driven by the GBRecyclerViewIndicator framework.
 * getViewCell creates the cell, initCell applies the parameters that getUIParameters parses from a
 * string, and refreshCell fills in title, subtitle, line limits, thumbnail, padding and borders.
 * The article is kept in this class's own gbArticle field and read back through getObjectData,
 * which refreshCell uses for all of its content.
 */
package com.obvizo.v2.core.articles.list.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.views.ArticleListGridCell;
import com.obvizo.v2.core.common.utils.ui.TextLinesLimiterHandler;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * Grid article cell
 *
 */
public class ArticleListGridIndicator extends GBRecyclerViewIndicator<ArticleListGridCell, GBArticle, ArticleListGridCell.ArticleListGridCellUIParams> {

    /**
     * Article shown by this cell; set in the constructor and returned unchanged by getObjectData.
     */
    private GBArticle gbArticle;

    public ArticleListGridIndicator(GBArticle article){
        gbArticle = article;
    }


    @Override
    public ArticleListGridCell getViewCell(Context context, ViewGroup parent) {
        return new ArticleListGridCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<ArticleListGridCell> holder, ArticleListGridCell.ArticleListGridCellUIParams uiParams) {
        holder.getView().initUI(uiParams);
    }

    /**
     * Called on each bind, possibly on a reused view, so the subtitle is set to visible or gone on
     * every path.
     */
    @Override
    public void refreshCell(GBRecyclerViewHolder<ArticleListGridCell> holder, GBBaseRecyclerAdapter adapter, ArticleListGridCell.ArticleListGridCellUIParams uiParams, int position, int verticalPosition) {
        ArticleListGridCell cell = holder.getView();
        GBArticle article = getObjectData();

        cell.getCtaContainerView().setVisibility(View.GONE);

        cell.getTitle().setText(article.getTitle());
        // Infos take precedence over the summary: with both flags on, the subtitle shows
        // formatSubtitle for mSectionId and the summary is not shown.
        if (uiParams.mShowInfos) {
            cell.getSubtitle().setText(getObjectData().formatSubtitle(uiParams.mSectionId));
            cell.getSubtitle().setVisibility(View.VISIBLE);
        } else {
            if (uiParams.mShowSummary) {
                cell.getSubtitle().setText(getObjectData().getSummary());
                cell.getSubtitle().setVisibility(View.VISIBLE);
            } else {
                cell.getSubtitle().setVisibility(View.GONE);
            }
        }
        // The rules are built after the subtitle's visibility is settled, because the subtitle
        // rule is only added when the subtitle is not GONE; the whole block is capped at 4 lines.
        TextLinesLimiterHandler.TextLinesLimiterBuilder builder = new TextLinesLimiterHandler.TextLinesLimiterBuilder();
        builder.setObservedView(cell);
        builder.addRule(cell.getTitle(), 0,3);
        builder.setMaxLines(4);
        if(cell.getSubtitle().getVisibility() != View.GONE) {
            builder.addRule(cell.getSubtitle(), 1, 1);
        }
        builder.build();
        // With thumbnails off, no image load is started and the icon view is not touched here.
        if (uiParams.mShowThumb) {
            DataManager.instance().loadItemImage(article.getThumbnail(), cell.getIconView(), uiParams.mDefaultBitmap);
        }
        // Padding is computed from position, verticalPosition and the adapter's item count, which
        // is why the adapter is passed into refreshCell.
        cell.setPaddingByPosition(position, verticalPosition, adapter.getGBItemsCount());
        holder.getView().showBorders(true, true, true, true);


    }

    /**
     * Builds a new parameters object from the string on every call; nothing is cached.
     */
    @Override
    public ArticleListGridCell.ArticleListGridCellUIParams getUIParameters(String param) {
        ArticleListGridCell.ArticleListGridCellUIParams uiParams = new ArticleListGridCell.ArticleListGridCellUIParams();
        uiParams.generateParameters_2(param);
        return uiParams;
    }

    @Override
    public GBArticle getObjectData() {
        return gbArticle;
    }

    /**
     * Fixed width factor of 0.5 reported to the framework for every article, whatever the UI
     * parameters are.
     */
    @Override
    public float getViewWidth() {
        return 0.5f;
    }
}
