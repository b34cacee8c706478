/*
 * Pairs each article-list layout with the indicator that draws a native ad in that layout's style.
 * Each of the eleven methods wraps the given GBNativeAd in a new indicator object. Every call
 * therefore returns a fresh instance, and nothing is cached or shared between calls. The caller
 * chooses the layout by choosing the method, and this class only maps each method to its indicator
 * class.
 */
package com.obvizo.v2.ads.module;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.ads.core.articles.list.indicators.ArticleListCheckerboardLeftImageAdsIndicator;
import com.obvizo.v2.ads.core.articles.list.indicators.ArticleListCheckerboardRightImageAdsIndicator;
import com.obvizo.v2.ads.core.articles.list.indicators.ArticleListClassicAdsIndicator;
import com.obvizo.v2.ads.core.articles.list.indicators.ArticleListClassicUneAdsIndicator;
import com.obvizo.v2.ads.core.articles.list.indicators.ArticleListClassicUneHeadlineAdsIndicator;
import com.obvizo.v2.ads.core.articles.list.indicators.ArticleListGridAdsIndicator;
import com.obvizo.v2.ads.core.articles.list.indicators.ArticleListSlideshowCell1PageAdsIndicator;
import com.obvizo.v2.ads.core.articles.list.indicators.ArticleListSlideshowCell2AdsIndicator;
import com.obvizo.v2.ads.core.articles.list.indicators.ArticleListUneGrid1AdsIndicator;
import com.obvizo.v2.ads.core.articles.list.indicators.ArticleListUneGrid2AdsIndicator;
import com.obvizo.v2.ads.core.articles.list.indicators.ArticleListVisuelsAdsIndicator;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.INativeAdsIndicatorsFactory;

public class NativeAdsIndicatorFactory implements INativeAdsIndicatorsFactory {

    @Override
    public GBRecyclerViewIndicator buildArticleSlideshow1Indicator(GBNativeAd adData) {
        // Slideshow layouts have two ad indicators, one for each slideshow cell variant; this one
        // is the single-page cell.
        return new ArticleListSlideshowCell1PageAdsIndicator(adData);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleSlideshow2Indicator(GBNativeAd adData) {
        return new ArticleListSlideshowCell2AdsIndicator(adData);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleVisualIndicator(GBNativeAd adData) {
        // The visual layout uses the ArticleListVisuelsAdsIndicator class.
        return new ArticleListVisuelsAdsIndicator(adData);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleGridIndicator(GBNativeAd adData) {
        return new ArticleListGridAdsIndicator(adData);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleClassicUneIndicator(GBNativeAd adData) {
        // The Une layout has three indicator variants: this classic one, a headline one and two
        // grid ones below.
        return new ArticleListClassicUneAdsIndicator(adData);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleUneHeadlineIndicator(GBNativeAd adData) {
        // The headline method maps to the ClassicUne headline indicator class.
        return new ArticleListClassicUneHeadlineAdsIndicator(adData);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleUneGrid1Indicator(GBNativeAd adData) {
        // The Une grid layouts come in two variants, each with its own indicator class.
        return new ArticleListUneGrid1AdsIndicator(adData);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleUneGrid2Indicator(GBNativeAd adData) {
        return new ArticleListUneGrid2AdsIndicator(adData);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleClassicIndicator(GBNativeAd adData) {
        // Plain classic rows get their own indicator, separate from the classic Une variant above.
        return new ArticleListClassicAdsIndicator(adData);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleCheckerboardLeftImageIndicator(GBNativeAd adData) {
        // Checkerboard layouts are split by image side, left here and right in the next method.
        return new ArticleListCheckerboardLeftImageAdsIndicator(adData);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleCheckerboardRightImageIndicator(GBNativeAd adData) {
        return new ArticleListCheckerboardRightImageAdsIndicator(adData);
    }

}
