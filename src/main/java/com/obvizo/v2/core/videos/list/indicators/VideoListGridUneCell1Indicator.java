package com.obvizo.v2.core.videos.list.indicators;

import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.views.VideoListCell;

/**
 * A video as the headline of the grid template with a headline.
 */
public class VideoListGridUneCell1Indicator extends VideoListCellIndicator {

    public VideoListGridUneCell1Indicator(GBVideo video) {
        // The headline style gives the taller picture, unlike the GRID blocks below it.
        super(video, VideoListCell.Style.HEADLINE);
    }
}
