package com.obvizo.v2.ads.core.articles.list.indicators;

import com.obvizo.v2.modules.ads.data.GBNativeAd;

/**
 * A native ad among the visuals: its large media above its texts.
 */
public class ArticleListVisuelsAdsIndicator extends ArticleListSlideshowCell1PageAdsIndicator {

    /**
     * Adds nothing: the slideshow page ad's layout and binding apply as they are.
     */
    public ArticleListVisuelsAdsIndicator(GBNativeAd adObject) {
        super(adObject);
    }
}
