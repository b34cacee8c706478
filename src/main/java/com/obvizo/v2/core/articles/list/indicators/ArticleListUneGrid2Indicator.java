package com.obvizo.v2.core.articles.list.indicators;

import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * Article cell under the headline of the uneven grid: a grid cell, two a row
 */
public class ArticleListUneGrid2Indicator extends ArticleListGridIndicator {

    /**
     * Same as ArticleListGridIndicator. Only the type name differs.
     */
    public ArticleListUneGrid2Indicator(GBArticle article) {
        super(article);
    }
}
