package com.obvizo.v2.core.videos.list.indicators;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.views.VideoListCell;

/**
 * A video of the minimal template: its texts over its picture (PICTURE mode), or alone on the section's colour (COLOR).
 */
public class VideoListMinimalIndicator extends VideoListCellIndicator {

    public VideoListMinimalIndicator(GBVideo video, CommonConstants.MinimalMode minimalMode) {
        // Every mode other than PICTURE falls back to TEXT, COLOR included; a null mode does too.
        super(video, minimalMode == CommonConstants.MinimalMode.PICTURE ? VideoListCell.Style.VISUAL : VideoListCell.Style.TEXT);
    }
}
