/*
 * Builds a two-column grid where the item at index 0 of the list gets a Grid1 cell and every later
 * item gets a Grid2 cell. Native ads are turned into matching Grid1 or Grid2 ad cells through the
 * ads bridge only while the ads module is activated. Items of any other type are dropped.
 */
package com.obvizo.v2.core.articles.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListUneGrid1Indicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListUneGrid2Indicator;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Template : Classic grid une
 */
public class ArticleListGridUneRecyclerAdapter extends GBBaseRecyclerAdapter<Object>  {

    public ArticleListGridUneRecyclerAdapter(Context context, String sectionId) {
        super(context, sectionId);
    }

    @Override
    public void addListData(List<Object> originalList, boolean replaceData) {
        List<GBRecyclerViewIndicator> indicatorsList = new ArrayList<>();
        for (int i = 0; i < originalList.size(); i++) {
            Object item = originalList.get(i);
            // The first-cell choice depends on index 0 of this batch and not on whether
            // replaceData is set. An appended page therefore also begins with a Grid1 cell, and if
            // index 0 is dropped, no Grid1 cell appears.
            if (i == 0) {
                if (item instanceof GBArticle) {
                    indicatorsList.add(new ArticleListUneGrid1Indicator((GBArticle) item));
                } else if (item instanceof GBNativeAd && AdsModuleManager.getInstance().isModuleActivated()) {
                    indicatorsList.add(AdsModuleManager.getInstance().getBridgeImplementation().getNativeAdsIndicatorFactory().buildArticleUneGrid1Indicator((GBNativeAd) item));
                }
            } else {
                if (item instanceof GBArticle) {
                    indicatorsList.add(new ArticleListUneGrid2Indicator((GBArticle) item));
                } else if (item instanceof GBNativeAd && AdsModuleManager.getInstance().isModuleActivated()) {
                    // Ads after the first position use the Grid2 ad cell, the same as articles at
                    // those positions.
                    indicatorsList.add(AdsModuleManager.getInstance().getBridgeImplementation().getNativeAdsIndicatorFactory().buildArticleUneGrid2Indicator((GBNativeAd) item));
                }
            }
        }
        // The full batch goes to the base adapter at once, with replaceData forwarded.
        addGBListIndicators(indicatorsList, replaceData);
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        // Grid layout combined with the two columns below is how the base adapter is told to
        // arrange these cells.
        return GBRecyclerLayoutManagerType.GRID_LAYOUT;
    }

    @Override
    public int getGBColumnsCount() {
        return 2;
    }
}
