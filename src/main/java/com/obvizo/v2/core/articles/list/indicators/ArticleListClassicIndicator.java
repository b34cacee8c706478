/*
 * Binds a GBArticle to an ArticleListClassicCell. getUIParameters reads the section's settings,
 * initCell applies them to the cell, and refreshCell fills the title, subtitle and thumbnail,
 * limits the text lines, and sets borders and the divider from the item's position among the
 * adapter's items. Subclasses reuse this binding and override getViewCell to change the cell's
 * shape.
 */
package com.obvizo.v2.core.articles.list.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.views.ArticleListClassicCell;
import com.obvizo.v2.core.common.utils.ui.TextLinesLimiterHandler;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * Classic article cell: the article's thumbnail beside its title and its infos (or summary)
 */
public class ArticleListClassicIndicator extends GBRecyclerViewIndicator<ArticleListClassicCell, GBArticle, ArticleListClassicCell.ArticleListClassicCellUIParams> {

    public ArticleListClassicIndicator(GBArticle article) {
        super(article);
    }

    @Override
    public ArticleListClassicCell getViewCell(Context context, ViewGroup parent) {
        return new ArticleListClassicCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<ArticleListClassicCell> holder, ArticleListClassicCell.ArticleListClassicCellUIParams uiParams) {
        holder.getView().initUI(uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<ArticleListClassicCell> holder, GBBaseRecyclerAdapter adapter, ArticleListClassicCell.ArticleListClassicCellUIParams uiParams, int position, int column) {
        ArticleListClassicCell cell = holder.getView();
        GBArticle article = getObjectData();
        cell.getTitleView().setText(article.getTitle());
        // Infos win over the summary: the formatted subtitle with mShowInfos, else the summary
        // with mShowSummary, else null, which hides the subtitle view.
        String subtitle = uiParams.mShowInfos ? article.formatSubtitle(uiParams.mSectionId) : uiParams.mShowSummary ? article.getSummary() : null;
        cell.getSubtitleView().setText(subtitle);
        cell.getSubtitleView().setVisibility(subtitle == null ? View.GONE : View.VISIBLE);

        // Limits are set on each bind because the subtitle rule is added only when this article
        // has a subtitle; four lines are allowed in all.
        TextLinesLimiterHandler.TextLinesLimiterBuilder builder = new TextLinesLimiterHandler.TextLinesLimiterBuilder();
        builder.setObservedView(cell);
        builder.addRule(cell.getTitleView(), 0, 3);
        builder.setMaxLines(4);
        if (subtitle != null) {
            builder.addRule(cell.getSubtitleView(), 1, 3);
        }
        builder.build();

        if (uiParams.mShowThumb) {
            // With thumbnails off the icon is not loaded, and initUI has already hidden the
            // picture.
            DataManager.instance().loadItemImage(article.getThumbnail(), cell.getIconView(), uiParams.mDefaultBitmap);
        }
        // Left and right follow the side margins; the top is never asked for, and the bottom only
        // on the last item, e.g. position 9 of 10 when mMarginBottom is above 0.
        cell.showBorders(uiParams.mMarginLeft > 0, false, uiParams.mMarginRight > 0, uiParams.mMarginBottom > 0 && position == adapter.getGBItemsCount() - 1);
        // Every cell but the last shows its divider.
        cell.showDivider(position != adapter.getGBItemsCount() - 1);
    }

    @Override
    public ArticleListClassicCell.ArticleListClassicCellUIParams getUIParameters(String sectionId) {
        // Reads the section's list parameters, summary flag and margins for sectionId.
        return new ArticleListClassicCell.ArticleListClassicCellUIParams().generateParameters_2(sectionId);
    }
}
