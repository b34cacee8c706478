package com.obvizo.v2.ads.core.articles.list.views;

import android.content.Context;

import com.obvizo.v2.core.articles.list.views.ArticleListClassicCell;

/**
 * A native ad as a square of the checkerboard whose media is on the right.
 */
public class ArticleListCheckboardAdRightImage extends ArticleListClassicAdCell {

    /**
     * Same parameters as the classic ad cell, under a type for this shape.
     */
    public static class ArticleListCheckboardAdRightImageUIParams extends ArticleListClassicAdCellUIParams {
    }

    public ArticleListCheckboardAdRightImage(Context context) {
        // This style moves the media after the texts, on the right.
        super(context, ArticleListClassicCell.Style.ROW_THUMBNAIL_RIGHT);
    }
}
