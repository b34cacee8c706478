package com.obvizo.v2.ads.core.articles.list.indicators;

import com.obvizo.v2.modules.ads.data.GBNativeAd;

/**
 * A native ad among the grid blocks of the une grid: a grid ad block (half the width).
 */
public class ArticleListUneGrid2AdsIndicator extends ArticleListGridAdsIndicator {

    /**
     * Adds nothing: the grid ad block's layout and binding apply as they are.
     */
    public ArticleListUneGrid2AdsIndicator(GBNativeAd adObject) {
        super(adObject);
    }
}
