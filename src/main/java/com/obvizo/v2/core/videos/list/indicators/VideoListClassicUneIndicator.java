package com.obvizo.v2.core.videos.list.indicators;

import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.views.VideoListCell;

/**
 * A video as the headline of the classic template with a headline.
 */
public class VideoListClassicUneIndicator extends VideoListCellIndicator {

    public VideoListClassicUneIndicator(GBVideo video) {
        // The headline uses the block layout with the taller headline picture.
        super(video, VideoListCell.Style.HEADLINE);
    }
}
