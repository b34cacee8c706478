package com.obvizo.v2.ads.core.articles.list.views;

import android.content.Context;

import com.obvizo.v2.core.articles.list.views.ArticleListClassicCell;
import com.obvizo.v2.core.articles.list.views.ArticleListGridCell;

/**
 * A native ad as a block of the grid templates (two a row): its media above its texts.
 */
public class ArticleListGridAdCell extends ArticleListClassicAdCell {

    public static class ArticleListGridAdCellUIParams extends ArticleListClassicAdCellUIParams {
    }

    public ArticleListGridAdCell(Context context) {
        // GRID stacks the media, 120dp high, above the texts.
        super(context, ArticleListClassicCell.Style.GRID);
    }

    /**
     * Spaces the blocks as the article blocks.
     */
    public void setPaddingByPosition(int position, int column, int itemsCount) {
        // The article cells' rule, so the ad blocks line up with the articles around them.
        ArticleListGridCell.setGridPadding(this, position, column, itemsCount);
    }
}
