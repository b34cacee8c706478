/*
 * Visuals article list whose adapter is built inline. addListData turns each article into an
 * ArticleListSlideshowCell1PageIndicator and each native ad, while the ads module is activated,
 * into the bridge's article visual indicator, then hands them on. A linear layout with one column
 * gives each cell a full row.
 */
package com.obvizo.v2.core.articles.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListSlideshowCell1PageIndicator;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of articles in the visuals template: each article's texts over its large picture, one under the other.
 */
public class ArticleListVisuelsFragment extends ArticleListBaseFragment {

    public static ArticleListVisuelsFragment newInstance(String sectionId, int subsectionIndex) {
        ArticleListVisuelsFragment fragment = new ArticleListVisuelsFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new GBBaseRecyclerAdapter<Object>(context, sectionId) {
            @Override
            public void addListData(List<Object> items, boolean replaceData) {
                List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
                // Any other object, and native ads while the ads module is off, gets no indicator,
                // so there can be fewer indicators than items.
                for (Object item : items) {
                    if (item instanceof GBArticle) {
                        indicators.add(new ArticleListSlideshowCell1PageIndicator((GBArticle) item));
                    } else if (item instanceof GBNativeAd && AdsModuleManager.getInstance().isModuleActivated()) {
                        indicators.add(AdsModuleManager.getInstance().getBridgeImplementation().getNativeAdsIndicatorFactory().buildArticleVisualIndicator((GBNativeAd) item));
                    }
                }
                // replaceData is passed through, so true swaps the whole list, as
                // ArticleListBaseFragment does when it shows the ad.
                addGBListIndicators(indicators, replaceData);
            }

            @Override
            public GBRecyclerLayoutManagerType getLayoutManagerType() {
                // Together with the single column below, each article fills the width.
                return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
            }

            @Override
            public int getGBColumnsCount() {
                return 1;
            }
        };
    }
}
