package com.obvizo.v2.ads.core.articles.list.views;

import android.content.Context;

/**
 * A native ad as a square of the checkerboard whose media is on the left.
 */
public class ArticleListCheckerboardAdLeftImage extends ArticleListClassicAdCell {

    /**
     * Same parameters as the classic ad cell, under a type for this shape.
     */
    public static class ArticleListCheckboardAdLeftImageUIParams extends ArticleListClassicAdCellUIParams {
    }

    public ArticleListCheckerboardAdLeftImage(Context context) {
        // The default ROW style keeps the media first, on the left.
        super(context);
    }
}
