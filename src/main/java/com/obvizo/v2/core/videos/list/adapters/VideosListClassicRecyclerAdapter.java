/*
 * Turns a batch of videos into single-column list rows. Each video becomes one classic indicator,
 * kept in input order, and the whole batch is handed to the base adapter together with the refresh
 * flag. The layout type and column count reported below describe this one-column linear
 * arrangement.
 */
package com.obvizo.v2.core.videos.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.indicators.VideoListClassicIndicator;

import java.util.ArrayList;
import java.util.List;

public class VideosListClassicRecyclerAdapter extends GBBaseRecyclerAdapter<GBVideo> {

    public VideosListClassicRecyclerAdapter(Context context, String sectionId) {
        super(context, sectionId);
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }

    @Override
    public int getGBColumnsCount() {
        return 1;
    }

    @Override
    public void addListData(List<GBVideo> data, boolean isRefreshing) {
        List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
        for (GBVideo video : data) {
            indicators.add(new VideoListClassicIndicator(video));
        }
        addGBListIndicators(indicators, isRefreshing);
    }

}
