/*
 * Checkerboard row with the picture on the right. It keeps ArticleListClassicIndicator's binding
 * and parameters and builds the cell in ROW_THUMBNAIL_RIGHT style, which moves the picture after
 * the texts.
 */
package com.obvizo.v2.core.articles.list.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.v2.core.articles.list.views.ArticleListClassicCell;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * Checkerboard article cell with its image on the right
 */
public class ArticleListCheckerboardRightImageIndicator extends ArticleListClassicIndicator {

    public ArticleListCheckerboardRightImageIndicator(GBArticle article) {
        super(article);
    }

    @Override
    public ArticleListClassicCell getViewCell(Context context, ViewGroup parent) {
        return new ArticleListClassicCell(context, ArticleListClassicCell.Style.ROW_THUMBNAIL_RIGHT);
    }
}
