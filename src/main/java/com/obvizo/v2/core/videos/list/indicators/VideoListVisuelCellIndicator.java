package com.obvizo.v2.core.videos.list.indicators;

import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.views.VideoListCell;

/**
 * A video as a video of the visuals template, its texts over its picture.
 */
public class VideoListVisuelCellIndicator extends VideoListCellIndicator {

    public VideoListVisuelCellIndicator(GBVideo video) {
        // Also used for each page of the slideshow, built in VideoListSlideshowCell1Indicator.
        super(video, VideoListCell.Style.VISUAL);
    }
}
