package com.obvizo.v2.core.videos.list.indicators;

import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.views.VideoListCell;

/**
 * A video as a row of the classic template.
 */
public class VideoListClassicIndicator extends VideoListCellIndicator {

    public VideoListClassicIndicator(GBVideo video) {
        // The classic template shows every video as a row.
        super(video, VideoListCell.Style.ROW);
    }
}
