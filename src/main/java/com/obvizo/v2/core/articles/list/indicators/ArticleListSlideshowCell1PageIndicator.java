/*
 * Fills one article page inside the mode-1 slideshow with its title, optional subtitle, line
 * limits and large thumbnail. ArticleListSlideshowCell1Indicator.refreshCell creates one of these
 * for each article in its list. getViewCell builds an ArticleListSlideshowCell1Page, initCell
 * applies the parameters that getUIParameters parses, and refreshCell reads the article through
 * getObjectData.
 */
package com.obvizo.v2.core.articles.list.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.views.ArticleListSlideshowCell1Page;
import com.obvizo.v2.core.common.utils.ui.TextLinesLimiterHandler;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * Slideshow single page indicator for article cell mode 1
 */
public class ArticleListSlideshowCell1PageIndicator extends GBRecyclerViewIndicator<ArticleListSlideshowCell1Page, GBArticle, ArticleListSlideshowCell1Page.ArticleListSlideshowCell1PageUIParameters> {

    public ArticleListSlideshowCell1PageIndicator(GBArticle object) {
        super(object);
    }

    @Override
    public ArticleListSlideshowCell1Page getViewCell(Context context, ViewGroup viewGroup) {
        return new ArticleListSlideshowCell1Page(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<ArticleListSlideshowCell1Page> holder, ArticleListSlideshowCell1Page.ArticleListSlideshowCell1PageUIParameters uiParameters) {
        holder.getView().initUI(uiParameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<ArticleListSlideshowCell1Page> holder, GBBaseRecyclerAdapter adapter, ArticleListSlideshowCell1Page.ArticleListSlideshowCell1PageUIParameters uiParameters, int i, int i1) {
        holder.getView().getTitleTextView().setText(getObjectData().getTitle());
        // There is no summary fallback here: when mShowInfos is off, the subtitle is hidden.
        if (uiParameters.mShowInfos) {
            holder.getView().getSubtitleTextView().setText(getObjectData().formatSubtitle(uiParameters.mSectionId));
            holder.getView().getSubtitleTextView().setVisibility(View.VISIBLE);
        } else {
            holder.getView().getSubtitleTextView().setVisibility(View.GONE);
        }

        // Built after the subtitle's visibility is set, because the subtitle rule is only added
        // when the subtitle is not GONE; the title and subtitle share a cap of 4 lines.
        TextLinesLimiterHandler.TextLinesLimiterBuilder builder = new TextLinesLimiterHandler.TextLinesLimiterBuilder();
        builder.setObservedView(holder.getView());
        builder.addRule(holder.getView().getTitleTextView(), 0,3);
        builder.setMaxLines(4);
        if(holder.getView().getSubtitleTextView().getVisibility() != View.GONE) {
            builder.addRule(holder.getView().getSubtitleTextView(), 1, 1);
        }
        builder.build();
        // The call-to-action view is hidden on every page.
        holder.getView().getCtaView().setVisibility(View.GONE);

        // The large thumbnail is always loaded, with no mShowThumb check, and null is passed as
        // the default bitmap.
        DataManager.instance().loadItemImage(getObjectData().getLargeThumbnail(), holder.getView().getSlideshowImage(), null);

    }

    /**
     * Builds a new parameters object from the string on every call.
     */
    @Override
    public ArticleListSlideshowCell1Page.ArticleListSlideshowCell1PageUIParameters getUIParameters(String s) {
        ArticleListSlideshowCell1Page.ArticleListSlideshowCell1PageUIParameters uiParams = new ArticleListSlideshowCell1Page.ArticleListSlideshowCell1PageUIParameters();
        uiParams.generateParameters_2(s);
        return uiParams;
    }
}
