package com.obvizo.v2.ads.core.articles.list.views;

import android.content.Context;

import com.obvizo.v2.core.articles.list.views.ArticleListClassicCell;
import com.obvizo.v2.core.common.utils.ui.UiUtils;

/**
 * A native ad as a block of the grid templates (two a row): its media above its texts.
 */
public class ArticleListGridAdCell extends ArticleListClassicAdCell {

    public static class ArticleListGridAdCellUIParams extends ArticleListClassicAdCellUIParams {
    }

    public ArticleListGridAdCell(Context context) {
        super(context, ArticleListClassicCell.Style.GRID);
    }

    /**
     * Spaces the blocks as the article blocks: a whole margin on the grid's outer sides, half of one between two.
     */
    public void setPaddingByPosition(int position, int column, int itemsCount) {
        int margin = UiUtils.convertDpToPixel(8);
        setPadding(column == 0 ? margin : margin / 2, margin / 2, column == 0 ? margin / 2 : margin,
                position >= itemsCount - 2 ? margin : margin / 2);
    }
}
