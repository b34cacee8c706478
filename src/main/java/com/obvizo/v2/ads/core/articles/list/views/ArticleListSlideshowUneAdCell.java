package com.obvizo.v2.ads.core.articles.list.views;

import android.content.Context;

import com.facebook.ads.MediaView;
import com.obvizo.v2.core.articles.list.views.ArticleListClassicCell;

/**
 * A native ad as a page of the slideshow, or among the visuals: its large media above its texts.
 */
public class ArticleListSlideshowUneAdCell extends ArticleListClassicAdCell {

    public static class ArticleListSlideshowAdCell1PageUIParameters extends ArticleListClassicAdCellUIParams {
    }

    public ArticleListSlideshowUneAdCell(Context context) {
        // VISUAL stacks the media, 200dp high, above the texts.
        super(context, ArticleListClassicCell.Style.VISUAL);
    }

    /**
     * The same media view as getIconView.
     */
    public MediaView getMediaView() {
        return getIconView();
    }
}
