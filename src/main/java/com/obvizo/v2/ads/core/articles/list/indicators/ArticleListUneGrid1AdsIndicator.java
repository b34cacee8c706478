package com.obvizo.v2.ads.core.articles.list.indicators;

import com.obvizo.v2.modules.ads.data.GBNativeAd;

/**
 * A native ad as the une of the une grid: the headline ad cell, as wide as the list.
 */
public class ArticleListUneGrid1AdsIndicator extends ArticleListClassicUneHeadlineAdsIndicator {

    /**
     * Adds nothing: the classic headline ad cell's layout and binding apply as they are.
     */
    public ArticleListUneGrid1AdsIndicator(GBNativeAd adObject) {
        super(adObject);
    }
}
