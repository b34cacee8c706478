package com.obvizo.v2.core.videos.list.indicators;

import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.views.VideoListCell;

/**
 * A video as a block under the headline of the grid template with a headline.
 */
public class VideoListGridUneCell2Indicator extends VideoListCellIndicator {

    public VideoListGridUneCell2Indicator(GBVideo video) {
        super(video, VideoListCell.Style.GRID);
    }

    @Override
    public float getViewWidth() {
        // Half width: the blocks under the headline go two to a row.
        return 0.5f;
    }
}
