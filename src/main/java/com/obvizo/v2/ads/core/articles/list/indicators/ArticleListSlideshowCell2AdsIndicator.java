package com.obvizo.v2.ads.core.articles.list.indicators;

import com.obvizo.v2.modules.ads.data.GBNativeAd;

/**
 * A native ad among the rows under the slideshow: the classic ad row.
 */
public class ArticleListSlideshowCell2AdsIndicator extends ArticleListClassicAdsIndicator {

    /**
     * Adds nothing: the classic ad row's layout and binding apply as they are.
     */
    public ArticleListSlideshowCell2AdsIndicator(GBNativeAd adObject) {
        super(adObject);
    }
}
