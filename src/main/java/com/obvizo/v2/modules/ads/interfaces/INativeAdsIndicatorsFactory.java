/*
 * Builds a recycler indicator that shows one GBNativeAd in a given article-list or slideshow
 * layout. IAdsModuleInterface.getNativeAdsIndicatorFactory returns the implementation.
 */
package com.obvizo.v2.modules.ads.interfaces;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

public interface INativeAdsIndicatorsFactory {
    //Articles Lists indicators
    GBRecyclerViewIndicator buildArticleClassicIndicator(GBNativeAd nativeAd);
    /**
     * Each layout variant has its own method. Adding a list style therefore means adding a method
     * here and in every implementing class.
     */
    GBRecyclerViewIndicator buildArticleClassicUneIndicator(GBNativeAd nativeAd);
    GBRecyclerViewIndicator buildArticleGridIndicator(GBNativeAd nativeAd);
    GBRecyclerViewIndicator buildArticleVisualIndicator(GBNativeAd nativeAd);
    GBRecyclerViewIndicator buildArticleCheckerboardLeftImageIndicator(GBNativeAd nativeAd);
    GBRecyclerViewIndicator buildArticleCheckerboardRightImageIndicator(GBNativeAd nativeAd);
    GBRecyclerViewIndicator buildArticleUneHeadlineIndicator(GBNativeAd nativeAd);
    /**
     * Grid1 and Grid2 are separate methods; the caller picks the one that matches the list's grid
     * variant.
     */
    GBRecyclerViewIndicator buildArticleUneGrid1Indicator(GBNativeAd nativeAd);
    GBRecyclerViewIndicator buildArticleUneGrid2Indicator(GBNativeAd nativeAd);
    //Slideshow
    GBRecyclerViewIndicator buildArticleSlideshow1Indicator(GBNativeAd nativeAd);
    GBRecyclerViewIndicator buildArticleSlideshow2Indicator(GBNativeAd nativeAd);
}
