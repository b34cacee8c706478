/*
 * Lays videos out as a two-column grid. Each video is wrapped in one grid-cell indicator, and the
 * batch is passed in input order to the base adapter together with the refresh flag.
 */
package com.obvizo.v2.core.videos.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.indicators.VideoListGridCellIndicator;

import java.util.ArrayList;
import java.util.List;

public class VideosListGridRecyclerAdapter extends GBBaseRecyclerAdapter<GBVideo> {

    public VideosListGridRecyclerAdapter(Context context, String sectionId) {
        super(context, sectionId);
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.GRID_LAYOUT;
    }

    @Override
    public int getGBColumnsCount() {
        // This count is reported alongside GRID_LAYOUT above, which is what distinguishes this
        // adapter from the single-column ones.
        return 2;
    }

    @Override
    public void addListData(List<GBVideo> data, boolean isRefreshing) {
        List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
        for (GBVideo video : data) {
            indicators.add(new VideoListGridCellIndicator(video));
        }
        addGBListIndicators(indicators, isRefreshing);
    }
}
