/*
 * Feeds a linear, single-column tweet list. Each tweet given to addListData is wrapped in a
 * TweetListClassicIndicator, which builds and fills its row, and the whole batch goes to the base
 * adapter in one call.
 */
package com.obvizo.v2.core.twitter.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBTwitter;
import com.obvizo.v2.core.twitter.list.indicators.TweetListClassicIndicator;

import java.util.ArrayList;
import java.util.List;

public class TweetsListClassicRecyclerAdapter extends GBBaseRecyclerAdapter<GBTwitter> {

    public TweetsListClassicRecyclerAdapter(Context context, String sectionId) {
        super(context, sectionId);
    }

    @Override
    public void addListData(List<GBTwitter> tweets, boolean replace) {
        List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
        for (GBTwitter tweet : tweets) {
            indicators.add(new TweetListClassicIndicator(tweet));
        }
        // replace is passed through, so the base adapter decides whether the batch replaces the
        // current rows or is added to them. An empty list still makes this call.
        addGBListIndicators(indicators, replace);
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
