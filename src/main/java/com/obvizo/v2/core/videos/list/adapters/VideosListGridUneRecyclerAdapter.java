/*
 * Builds a two-column grid in which the first video of each batch uses the Cell1 une indicator and
 * every other video uses the Cell2 indicator. The rows are then handed to the base adapter with
 * the refresh flag.
 */
package com.obvizo.v2.core.videos.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.indicators.VideoListGridUneCell1Indicator;
import com.obvizo.v2.core.videos.list.indicators.VideoListGridUneCell2Indicator;

import java.util.ArrayList;
import java.util.List;

public class VideosListGridUneRecyclerAdapter extends GBBaseRecyclerAdapter<GBVideo> {

    public VideosListGridUneRecyclerAdapter(Context context, String sectionId) {
        super(context, sectionId);
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.GRID_LAYOUT;
    }

    @Override
    public int getGBColumnsCount() {
        return 2;
    }

    @Override
    public void addListData(List<GBVideo> data, boolean isRefreshing) {
        List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Only index 0 of each call gets Cell1, so every call, including a refresh or a later
            // batch, begins with one. For example, 4 videos give Cell1, Cell2, Cell2, Cell2, and a
            // single video gives just Cell1.
            if (i == 0) {
                indicators.add(new VideoListGridUneCell1Indicator(data.get(i)));
            } else {
                indicators.add(new VideoListGridUneCell2Indicator(data.get(i)));
            }
        }
        addGBListIndicators(indicators, isRefreshing);
    }
}
