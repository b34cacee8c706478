/*
 * Binds one article into a cell of the uneven grid layout: title, a subtitle taken from the infos
 * or the summary, line limits, an optional large thumbnail, fixed padding and all four borders.
 * getViewCell creates an ArticleListGridUneCell1, initCell applies the parameters that
 * getUIParameters parses, and refreshCell reads the article from getObjectData. Unlike the regular
 * grid indicator, the position and adapter arguments do not affect the layout here.
 */
package com.obvizo.v2.core.articles.list.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.views.ArticleListGridUneCell1;
import com.obvizo.v2.core.common.utils.ui.TextLinesLimiterHandler;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * uneven grid article cell
 */
public class ArticleListUneGrid1Indicator extends GBRecyclerViewIndicator<ArticleListGridUneCell1, GBArticle, ArticleListGridUneCell1.ArticleListGridUneCell1UIParams> {

    public ArticleListUneGrid1Indicator(GBArticle object) {
        super(object);
    }

    @Override
    public ArticleListGridUneCell1 getViewCell(Context context, ViewGroup parent) {
        return new ArticleListGridUneCell1(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<ArticleListGridUneCell1> holder, ArticleListGridUneCell1.ArticleListGridUneCell1UIParams uiParams) {
        holder.getView().initUI(uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<ArticleListGridUneCell1> holder, GBBaseRecyclerAdapter adapter, ArticleListGridUneCell1.ArticleListGridUneCell1UIParams uiParams, int position, int verticalPosition) {
        // The title is always set, and the call-to-action view is hidden on every bind.
        holder.getView().getTitle().setText(getObjectData().getTitle());
        holder.getView().getCtaView().setVisibility(View.GONE);

        // Infos take precedence over the summary; with both flags off, the subtitle is hidden.
        if (uiParams.mShowInfos) {
            holder.getView().getSubtitle().setText(getObjectData().formatSubtitle(uiParams.mSectionId));
            holder.getView().getSubtitle().setVisibility(View.VISIBLE);
        } else {
            if (uiParams.mShowSummary) {
                holder.getView().getSubtitle().setText(getObjectData().getSummary());
                holder.getView().getSubtitle().setVisibility(View.VISIBLE);
            } else {
                holder.getView().getSubtitle().setVisibility(View.GONE);
            }
        }
        // Built after the subtitle's visibility is decided, because the subtitle rule is added
        // only when it is not GONE; the text is capped at 4 lines in total.
        TextLinesLimiterHandler.TextLinesLimiterBuilder builder = new TextLinesLimiterHandler.TextLinesLimiterBuilder();
        builder.setObservedView(holder.getView());
        builder.addRule(holder.getView().getTitle(), 0,3);
        builder.setMaxLines(4);
        if(holder.getView().getSubtitle().getVisibility() != View.GONE) {
            builder.addRule(holder.getView().getSubtitle(), 1, 1);
        }
        builder.build();

        // Loads the large thumbnail with no default bitmap, and only when mShowThumb is on.
        if (uiParams.mShowThumb) {
            DataManager.instance().loadItemImage(getObjectData().getLargeThumbnail(), holder.getView().getIconView(), null);
        }
        // setPadding takes no position, so the padding set here is the same for every item.
        holder.getView().setPadding();
        // All four borders are shown on every bind, whatever the parameters are.
        holder.getView().showBorders(true, true, true, true);


    }

    /**
     * Builds a new parameters object from the string on every call.
     */
    @Override
    public ArticleListGridUneCell1.ArticleListGridUneCell1UIParams getUIParameters(String param) {
        ArticleListGridUneCell1.ArticleListGridUneCell1UIParams uiParams = new ArticleListGridUneCell1.ArticleListGridUneCell1UIParams();
        uiParams.generateParameters_2(param);
        return uiParams;
    }


}
