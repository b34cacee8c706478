/*
 * Maps each article, and each native ad while the ads module is activated, to one grid cell in a
 * two-column grid, keeping the input order. Other item types are dropped.
 */
package com.obvizo.v2.core.articles.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListGridIndicator;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Template : Grid classic
 */
public class ArticlesListGridRecyclerAdapter extends GBBaseRecyclerAdapter<Object> {

    public ArticlesListGridRecyclerAdapter(Context context, String sectionId) {
        super(context, sectionId);
    }

    @Override
    public void addListData(List<Object> originalList, boolean replaceData) {
        // The list is filled completely before anything reaches the base adapter.
        List<GBRecyclerViewIndicator> indicatorsList = new ArrayList<>();
        for (Object item : originalList) {

            if (item instanceof GBArticle) {
                indicatorsList.add(new ArticleListGridIndicator((GBArticle) item));

            } else if (item instanceof GBNativeAd && AdsModuleManager.getInstance().isModuleActivated()) {
                // Ad cells come from the ads bridge factory and are checked for activation per
                // item.
                indicatorsList.add(AdsModuleManager.getInstance().getBridgeImplementation().getNativeAdsIndicatorFactory().buildArticleGridIndicator((GBNativeAd) item));
            }
        }

        // replaceData goes through unchanged, so the base adapter decides between replacing and
        // appending.
        addGBListIndicators(indicatorsList, replaceData);
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.GRID_LAYOUT;
    }

    @Override
    public int getGBColumnsCount() {
        return 2;
    }
}
