/*
 * Turns a mixed list of articles and native ads into checkerboard cells shown in a one-column
 * linear list, alternating right-image and left-image layouts. Ads become cells only while the ads
 * module is activated, and their cells are built by the ads bridge's native indicator factory. Any
 * other item is dropped.
 */
package com.obvizo.v2.core.articles.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListCheckerboardLeftImageIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListCheckerboardRightImageIndicator;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

import java.util.ArrayList;
import java.util.List;

/*
 * Template : Damier
 */
public class ArticleListCheckerboardRecyclerAdapter extends GBBaseRecyclerAdapter<Object> {

    public ArticleListCheckerboardRecyclerAdapter(Context context, String sectionId) {
        super(context, sectionId);
    }

    /*
     * Alternates right-image and left-image cells; skipped items do not change the side.
     */
    @Override
    public void addListData(List<Object> originalList, boolean replaceData) {
        // The finished batch is handed to the base adapter in one call at the end.
        List<GBRecyclerViewIndicator> indicatorsList = new ArrayList<>();
        // True means the next kept item gets a right-image cell, so the first cell is always
        // right-image.
        boolean flag = true;
        for (Object item : originalList) {

            if (item instanceof GBArticle) {
                if (flag) {
                    indicatorsList.add(new ArticleListCheckerboardRightImageIndicator((GBArticle) item));
                } else {
                    indicatorsList.add(new ArticleListCheckerboardLeftImageIndicator((GBArticle) item));
                }

            } else if (item instanceof GBNativeAd && AdsModuleManager.getInstance().isModuleActivated()) {
                if (flag) {
                    // Ads follow the same alternation as articles, so an ad can take either side.
                    indicatorsList.add(AdsModuleManager.getInstance().getBridgeImplementation().getNativeAdsIndicatorFactory().buildArticleCheckerboardRightImageIndicator((GBNativeAd) item));
                } else {
                    indicatorsList.add(AdsModuleManager.getInstance().getBridgeImplementation().getNativeAdsIndicatorFactory().buildArticleCheckerboardLeftImageIndicator((GBNativeAd) item));
                }
            } else {
                continue;
            }
            // Example: [article, other object, ad, article] gives right, left, right. The other
            // object hits the continue above and does not flip the flag.
            flag = !flag;
        }
        // replaceData is passed through unchanged. A new call starts again with a right-image cell
        // whatever the previous batch ended on.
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
