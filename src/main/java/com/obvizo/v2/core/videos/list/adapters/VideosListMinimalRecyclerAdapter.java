/*
 * Renders videos as a single-column minimal list. The minimal mode given at construction is passed
 * to every row's indicator, so all rows built by this adapter share one mode. Unlike the other
 * list adapters here, it also takes a configs object and forwards it to the base constructor.
 */
package com.obvizo.v2.core.videos.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.indicators.VideoListMinimalIndicator;

import java.util.ArrayList;
import java.util.List;

public class VideosListMinimalRecyclerAdapter extends GBBaseRecyclerAdapter<GBVideo> {

    /**
     * Set once in the constructor and read for every row built in addListData.
     */
    private CommonConstants.MinimalMode mMinimalMode;

    public VideosListMinimalRecyclerAdapter(Context context, GBBaseAdapterConfigs configs, String sectionId,
                                            CommonConstants.MinimalMode minimalMode) {
        super(context, configs, sectionId);
        this.mMinimalMode = minimalMode;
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
            // Every indicator receives the same mode, so switching between color and picture
            // styles requires a new adapter.
            indicators.add(new VideoListMinimalIndicator(video, mMinimalMode));
        }
        addGBListIndicators(indicators, isRefreshing);
    }

}
