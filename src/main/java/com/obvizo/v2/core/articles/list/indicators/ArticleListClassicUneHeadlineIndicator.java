package com.obvizo.v2.core.articles.list.indicators;

import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * Headline of the classic une template: the first article at the whole width, with its large thumbnail
 */
public class ArticleListClassicUneHeadlineIndicator extends ArticleListUneGrid1Indicator {

    /**
     * Same cell as ArticleListUneGrid1Indicator. Only the type name differs.
     */
    public ArticleListClassicUneHeadlineIndicator(GBArticle article) {
        super(article);
    }
}
