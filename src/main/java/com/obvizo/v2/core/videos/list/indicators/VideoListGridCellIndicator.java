package com.obvizo.v2.core.videos.list.indicators;

import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.views.VideoListCell;

/**
 * A video as a block of the grid template (two a row).
 */
public class VideoListGridCellIndicator extends VideoListCellIndicator {

    public VideoListGridCellIndicator(GBVideo video) {
        super(video, VideoListCell.Style.GRID);
    }

    @Override
    public float getViewWidth() {
        // Half the row's width, so two blocks sit side by side.
        return 0.5f;
    }
}
