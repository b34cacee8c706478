package com.obvizo.v2.core.searchv4.indicators;

import android.support.v4.media.session.MediaControllerCompat;

import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.sounds.list.indicators.SoundListClassicIndicator;

/**
 * A search's result that is a sound, in the list's classic row with its play button.
 */
public class SearchResultsSoundIndicator extends SoundListClassicIndicator {

    /**
     * mediaController may be null, and the row then takes the activity's controller when it binds.
     */
    public SearchResultsSoundIndicator(GBSound sound, MediaControllerCompat mediaController) {
        super(sound, mediaController);
    }
}
