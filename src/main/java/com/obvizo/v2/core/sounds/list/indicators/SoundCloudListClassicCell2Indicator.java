/*
 * Plugs a GBSoundCloud track into SoundListCellIndicator, with the track's author as subtitle and
 * its own thumbnail; the section id is not used.
 */
package com.obvizo.v2.core.sounds.list.indicators;

import android.support.v4.media.session.MediaControllerCompat;

import com.obvizo.v2.core.data.models.content.GBSoundCloud;

/**
 * A track of a SoundCloud list.
 */
public class SoundCloudListClassicCell2Indicator extends SoundListCellIndicator<GBSoundCloud> {

    public SoundCloudListClassicCell2Indicator(GBSoundCloud track, MediaControllerCompat mediaController) {
        super(track, mediaController);
    }

    @Override
    protected String getSubtitle(String sectionId) {
        return getObjectData().getAuthor();
    }

    @Override
    protected String getThumbnail() {
        return getObjectData().getThumbnail();
    }
}
