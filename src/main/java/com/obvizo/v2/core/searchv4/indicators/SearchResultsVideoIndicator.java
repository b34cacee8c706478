package com.obvizo.v2.core.searchv4.indicators;

import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.indicators.VideoListClassicIndicator;

/**
 * A search's result that is a video, in the list's classic row.
 */
public class SearchResultsVideoIndicator extends VideoListClassicIndicator {

    /**
     * This is the classic video row with nothing overridden.
     */
    public SearchResultsVideoIndicator(GBVideo item) {
        super(item);
    }
}
