package com.obvizo.v2.core.articles.list.views;

import android.content.Context;

import com.obvizo.v2.core.common.utils.ui.UiUtils;

/**
 * The headline article over a grid: the grid's block at the whole width, with a larger picture.
 */
public class ArticleListGridUneCell1 extends ArticleListGridCell {

    public static class ArticleListGridUneCell1UIParams extends ArticleListGridCellUIParams {
    }

    public ArticleListGridUneCell1(Context context) {
        super(context, Style.HEADLINE);
    }

    public void setPadding() {
        // A whole margin on three sides and half of one below. With the first grid row's 4dp top,
        // that makes 8dp, like every other gap in the grid.
        int margin = UiUtils.convertDpToPixel(8);
        setPadding(margin, margin, margin, margin / 2);
    }
}
