package com.obvizo.v2.core.articles.list.views;

import android.content.Context;

/**
 * An article under the slideshow of the slideshow template: a classic row.
 */
public class ArticleListSlideshowCell2 extends ArticleListClassicCell {

    /**
     * Adds nothing to the classic row; the slideshow template gets its own type.
     */
    public ArticleListSlideshowCell2(Context context) {
        super(context);
    }
}
