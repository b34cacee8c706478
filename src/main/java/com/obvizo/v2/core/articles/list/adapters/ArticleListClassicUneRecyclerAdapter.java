/*
 * Builds a one-column linear list where the item at index 0 gets a headline cell and every later
 * item gets a regular une cell. Articles and, while the ads module is activated, native ads each
 * have their own headline and regular variant. Anything else is dropped.
 */
package com.obvizo.v2.core.articles.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListClassicUneHeadlineIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListClassicUneIndicator;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Template : Classic une
 */
public class ArticleListClassicUneRecyclerAdapter extends GBBaseRecyclerAdapter<Object>  {

    public ArticleListClassicUneRecyclerAdapter(Context context, String sectionId) {
        super(context, sectionId);
    }

    @Override
    public void addListData(List<Object> originalList, boolean replaceData) {
        List<GBRecyclerViewIndicator> indicatorsList = new ArrayList<>();
        // An indexed loop is used because the headline choice depends on the position in the given
        // list.
        for (int i = 0; i < originalList.size(); i++) {

            Object item = originalList.get(i);

            // The headline is tied to index 0 of this batch, not to the first kept item. If index
            // 0 is an ad while the module is off, no headline is made and index 1 still gets a
            // regular cell. Because replaceData is not consulted, an appended batch also starts
            // with a headline.
            if (i == 0) {
                if (item instanceof GBArticle) {
                    indicatorsList.add(new ArticleListClassicUneHeadlineIndicator((GBArticle) item));

                } else if (item instanceof GBNativeAd && AdsModuleManager.getInstance().isModuleActivated()) {
                    indicatorsList.add(AdsModuleManager.getInstance().getBridgeImplementation().getNativeAdsIndicatorFactory().buildArticleUneHeadlineIndicator((GBNativeAd) item));
                }
            } else {
                if (item instanceof GBArticle) {
                    indicatorsList.add(new ArticleListClassicUneIndicator((GBArticle) item));

                } else if (item instanceof GBNativeAd && AdsModuleManager.getInstance().isModuleActivated()) {
                    // Later ads use the regular une ad cell from the ads bridge factory.
                    indicatorsList.add(AdsModuleManager.getInstance().getBridgeImplementation().getNativeAdsIndicatorFactory().buildArticleClassicUneIndicator((GBNativeAd) item));
                }
            }
        }
        // The batch is handed over in one call, and replaceData is forwarded unchanged.
        addGBListIndicators(indicatorsList, replaceData);
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }

    @Override
    public int getGBColumnsCount() {
        return 1;
    }
}
