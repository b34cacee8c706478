package com.obvizo.v2.core.searchv4.indicators;

import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.articles.list.indicators.ArticleListClassicIndicator;

/**
 * A search's result that is an article, in the list's classic row.
 */
public class SearchResultsArticleIndicator extends ArticleListClassicIndicator {

    /**
     * This is the classic article row with nothing overridden.
     */
    public SearchResultsArticleIndicator(GBArticle item) {
        super(item);
    }
}
