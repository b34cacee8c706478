package com.obvizo.v2.core.videos.list.indicators;

import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.views.VideoListCell;

/**
 * A video as a row under the slideshow of the slideshow template.
 */
public class VideoListSlideshowCell2Indicator extends VideoListCellIndicator {

    public VideoListSlideshowCell2Indicator(GBVideo video) {
        // The rows under the slideshow use the classic row style.
        super(video, VideoListCell.Style.ROW);
    }
}
