/*
 * Slideshow page cell: an ArticleListClassicCell in VISUAL style, so its texts sit inside the
 * picture, which always stays visible. Its getters only rename the classic cell's title, subtitle
 * and icon views, the icon serving as the slideshow image.
 */
package com.obvizo.v2.core.articles.list.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A page of the slideshow template's slideshow: the article's texts over its picture.
 */
public class ArticleListSlideshowCell1Page extends ArticleListClassicCell {

    public static class ArticleListSlideshowCell1PageUIParameters extends ArticleListClassicCellUIParams {
    }

    public ArticleListSlideshowCell1Page(Context context) {
        super(context, Style.VISUAL);
    }

    public TextView getTitleTextView() {
        return getTitleView();
    }

    public TextView getSubtitleTextView() {
        return getSubtitleView();
    }

    public ImageView getSlideshowImage() {
        return getIconView();
    }
}
