package com.obvizo.v2.core.articles.list.indicators;

import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * Article cell under the headline of the classic une template: a classic cell
 */
public class ArticleListClassicUneIndicator extends ArticleListClassicIndicator {

    /**
     * Same as ArticleListClassicIndicator. Only the type name differs.
     */
    public ArticleListClassicUneIndicator(GBArticle article) {
        super(article);
    }
}
