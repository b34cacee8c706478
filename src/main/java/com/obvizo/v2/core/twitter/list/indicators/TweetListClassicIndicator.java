/*
 * Shows one tweet in a list by borrowing the article list's classic cell. getViewCell creates that
 * cell, initCell styles it once with the parameters from getUIParameters, and refreshCell fills it
 * each time it is bound. The tweet's content goes into the cell's title, its account and age into
 * the subtitle, and its thumbnail into the icon.
 */
package com.obvizo.v2.core.twitter.list.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.views.ArticleListClassicCell;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBTwitter;

/**
 * A tweet as a classic row: its text beside its picture, its account and age under it.
 */
public class TweetListClassicIndicator extends GBRecyclerViewIndicator<ArticleListClassicCell, GBTwitter, ArticleListClassicCell.ArticleListClassicCellUIParams> {

    public TweetListClassicIndicator(GBTwitter tweet) {
        super(tweet);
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
        GBTwitter tweet = getObjectData();
        holder.getView().getTitleView().setText(tweet.getContent());
        holder.getView().getSubtitleView().setText("@" + tweet.getAuthorAccount() + " - " + tweet.getAgoString());
        // The small thumbnail is loaded here, with mDefaultBitmap passed to the loader as the
        // default image.
        DataManager.instance().loadItemImage(tweet.getThumbnail(), holder.getView().getIconView(), uiParams.mDefaultBitmap);
        // The divider is hidden only under the last row: with 5 tweets, positions 0 to 3 show it
        // and position 4 does not.
        holder.getView().showDivider(position != adapter.getGBItemsCount() - 1);
    }

    @Override
    public ArticleListClassicCell.ArticleListClassicCellUIParams getUIParameters(String sectionId) {
        return new ArticleListClassicCell.ArticleListClassicCellUIParams().generateParameters_2(sectionId);
    }
}
