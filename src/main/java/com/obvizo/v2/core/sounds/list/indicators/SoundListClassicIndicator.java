/*
 * Plugs a GBSound into SoundListCellIndicator, with a subtitle the sound formats for the row's
 * section and the sound's own thumbnail.
 */
package com.obvizo.v2.core.sounds.list.indicators;

import android.support.v4.media.session.MediaControllerCompat;

import com.obvizo.v2.core.data.models.content.GBSound;

/**
 * A podcast episode of a sounds list.
 */
public class SoundListClassicIndicator extends SoundListCellIndicator<GBSound> {

    public SoundListClassicIndicator(GBSound sound, MediaControllerCompat mediaController) {
        super(sound, mediaController);
    }

    @Override
    protected String getSubtitle(String sectionId) {
        return getObjectData().formatSubtitle(sectionId);
    }

    @Override
    protected String getThumbnail() {
        return getObjectData().getThumbnail();
    }
}
