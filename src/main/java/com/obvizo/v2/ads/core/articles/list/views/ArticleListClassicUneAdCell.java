package com.obvizo.v2.ads.core.articles.list.views;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.MediaView;
import com.obvizo.v2.core.articles.list.views.ArticleListClassicCell;

/**
 * A native ad as the headline of the une templates: its media above its texts.
 */
public class ArticleListClassicUneAdCell extends ArticleListClassicAdCell {

    public static class ArticleListClassicUneAdCellUIParams extends ArticleListClassicAdCellUIParams {
    }

    public ArticleListClassicUneAdCell(Context context) {
        // HEADLINE stacks the media, 200dp high, above the texts.
        super(context, ArticleListClassicCell.Style.HEADLINE);
    }

    /**
     * The same media view as getIconView, under the name the une templates use.
     */
    public MediaView getThumbnailImage() {
        return getIconView();
    }

    /**
     * The same view as getAdChoicesView.
     */
    public LinearLayout getmAdChoices() {
        return getAdChoicesView();
    }
}
