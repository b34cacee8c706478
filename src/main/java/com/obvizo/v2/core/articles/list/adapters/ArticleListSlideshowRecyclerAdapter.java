/*
 * Splits a list into one slideshow cell at the top, holding up to the first three items, followed
 * by regular cells for the rest. Remaining articles, and native ads while the ads module is
 * activated, become Cell2 cells, and other items are dropped. The click listener given at
 * construction is passed only to the slideshow cell.
 */
package com.obvizo.v2.core.articles.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListSlideshowCell1Indicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListSlideshowCell2Indicator;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

import java.util.ArrayList;
import java.util.List;

public class ArticleListSlideshowRecyclerAdapter extends GBBaseRecyclerAdapter<Object> {

    /**
     * Stored once and handed to every slideshow cell this adapter builds.
     */
    private CommonListSlideshowCell.OnSlideshowClickListener mSlideShowListener;

    public ArticleListSlideshowRecyclerAdapter(Context context, String sectionId, CommonListSlideshowCell.OnSlideshowClickListener listener) {
        super(context, sectionId);
        mSlideShowListener = listener;
    }

    /*
     * The first items (up to getCountSlideShow) go into the slideshow cell placed at the top;
     * the remaining items become ArticleListSlideshowCell2Indicator cells.
     */
    @Override
    public void addListData(List<Object> originalList, boolean replaceData) {
        List<GBRecyclerViewIndicator> indicatorsList = new ArrayList<>();
        List<Object> slideShowList = new ArrayList<>();

        for (int i = 0; i < originalList.size(); i++) {
            Object item = originalList.get(i);
            // No type check is made here, so any object in the first positions, including ads
            // while the module is off, goes into the slideshow list. The cap is recomputed on each
            // pass but stays the same for a given list.
            if (slideShowList.size() < getCountSlideShow(originalList)) {
                slideShowList.add(item);
            } else {
                if (item instanceof GBArticle) {
                    indicatorsList.add(new ArticleListSlideshowCell2Indicator((GBArticle) item));
                } else if (item instanceof GBNativeAd && AdsModuleManager.getInstance().isModuleActivated()) {
                    indicatorsList.add(AdsModuleManager.getInstance().getBridgeImplementation().getNativeAdsIndicatorFactory().buildArticleSlideshow2Indicator((GBNativeAd) item));
                }
            }
        }
        // Inserted at index 0 after the loop, so it always comes first, and it is added even for
        // an empty input with an empty list. Example: 5 articles give a slideshow of 3, then 2
        // Cell2 cells, for 3 indicators.
        indicatorsList.add(0, new ArticleListSlideshowCell1Indicator(slideShowList, mSlideShowListener));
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

    /**
     * Caps the slideshow at three items: 2 items give 2, 10 give 3, and an empty list gives 0.
     */
    public int getCountSlideShow(List<Object> originalList) {
        int maxSpan = 3;
        return Math.min(originalList.size(), maxSpan);
    }
}
