/*
 * Builds a single-column list whose top row is a slideshow of the first videos of the batch,
 * followed by one Cell2 row for each remaining video. The click listener given at construction
 * goes only to that slideshow row. SLIDESHOW_NUMBER_ITEMS caps how many videos the slideshow
 * takes, read through getCountSlideShow on each call.
 */
package com.obvizo.v2.core.videos.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.indicators.VideoListSlideshowCell1Indicator;
import com.obvizo.v2.core.videos.list.indicators.VideoListSlideshowCell2Indicator;

import java.util.ArrayList;
import java.util.List;

public class VideosListSlideshowRecyclerAdapter extends GBBaseRecyclerAdapter<GBVideo> {

    /**
     * Read on every addListData call through getCountSlideShow, so its value at that moment
     * decides how many videos the slideshow takes.
     */
    public static int SLIDESHOW_NUMBER_ITEMS = 3;

    private CommonListSlideshowCell.OnSlideshowClickListener mSlideshowListener;

    public VideosListSlideshowRecyclerAdapter(Context context, String sectionId, CommonListSlideshowCell.OnSlideshowClickListener slideshowListener) {
        super(context, sectionId);
        this.mSlideshowListener = slideshowListener;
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
        List<GBVideo> slideshowData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // The first min(size, cap) videos feed the slideshow. For example, with 5 videos and a
            // cap of 3, indices 0 to 2 go to the slideshow and indices 3 and 4 become Cell2 rows;
            // with 2 videos, both go to the slideshow and no Cell2 rows are made.
            if (i < getCountSlideShow(data)) {
                slideshowData.add(data.get(i));
            } else {
                indicators.add(new VideoListSlideshowCell2Indicator(data.get(i)));
            }
        }
        // Inserted at index 0 after the loop so it precedes every Cell2 row. It is added even when
        // the batch is empty, giving a slideshow row with no videos, and each call adds its own
        // slideshow row.
        indicators.add(0, new VideoListSlideshowCell1Indicator(slideshowData, mSlideshowListener));
        addGBListIndicators(indicators, isRefreshing);
    }

    /**
     * Returns the smaller of the list size and the cap, for example 2 for a two-video list and 3
     * for ten videos at the default cap.
     */
    public int getCountSlideShow(List<GBVideo> videos) {
        return Math.min(videos.size(), SLIDESHOW_NUMBER_ITEMS);
    }
}
