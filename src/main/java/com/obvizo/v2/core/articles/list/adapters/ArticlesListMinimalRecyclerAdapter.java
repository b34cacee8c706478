/*
 * Wraps every item in a minimal article cell in a one-column linear list, all using the display
 * mode fixed at construction. Unlike the other list adapters, it takes adapter configs and passes
 * them on to the base class.
 */
package com.obvizo.v2.core.articles.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.articles.list.indicators.ArticleListMinimalIndicator;
import com.obvizo.v2.core.data.models.content.GBArticle;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for article minimal and minimal with separation list
 */
public class ArticlesListMinimalRecyclerAdapter extends GBBaseRecyclerAdapter<Object> {

    /**
     * Set only in the constructor and applied to every cell this adapter creates.
     */
    private CommonConstants.MinimalMode mMinimalMode;

    public ArticlesListMinimalRecyclerAdapter(Context context, GBBaseAdapterConfigs adapterConfigs, String sectionId, CommonConstants.MinimalMode mode) {
        super(context, adapterConfigs, sectionId);
        mMinimalMode = mode;
    }

    @Override
    public void addListData(List<Object> originalList, boolean replaceData) {
        List<GBRecyclerViewIndicator> indicatorsList = new ArrayList<>();
        for (Object item : originalList) {
            // Every item is cast to GBArticle without a check, so the list must hold only
            // articles, and any other object throws ClassCastException. Ads get no special
            // handling here.
            indicatorsList.add(new ArticleListMinimalIndicator((GBArticle) item, mMinimalMode));
        }

        // The whole batch goes to the base adapter at once, with replaceData forwarded.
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
