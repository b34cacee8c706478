/*
 * Shows one track of a sounds list as a row and turns its button into a play or pause control for
 * the music service's media controller. The constructor inflates the row layout once and keeps its
 * four views. initUI applies the section's colour, fonts and thumbnail visibility, and refresh
 * then fills the row for one track each time it is bound. refresh asks isPlaying whether the
 * controller's current item is this track, and the click listener keeps that answer, so the button
 * acts on the state seen at the last refresh.
 */
package com.obvizo.v2.core.sounds.list.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;

/**
 * A track of a sounds list: its thumbnail, title and subtitle, and a play/pause button driving the music service.
 */
public class SoundListClassicCell extends LinearLayout {

    private final ImageView mThumbnail;
    private final GBTextView mTitle;
    private final GBTextView mSubtitle;
    private final ImageView mPlayButton;

    public SoundListClassicCell(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.sound_list_classic_cell, this);
        mThumbnail = findViewById(R.id.sound_cell_thumbnail);
        mTitle = findViewById(R.id.sound_cell_title);
        mSubtitle = findViewById(R.id.sound_cell_subtitle);
        mPlayButton = findViewById(R.id.sound_cell_play);
    }

    public void initUI(CommonListCellBaseUIParameters uiParameters) {
        setBackgroundColor(uiParameters.mCellBackgroundColor);
        mTitle.setGBSettingsFont(uiParameters.mTitleFont);
        mSubtitle.setGBSettingsFont(uiParameters.mSubtitleFont);
        // With mShowThumb false the thumbnail is GONE, so the row lays out without its space, and
        // refresh does not load an image into it.
        mThumbnail.setVisibility(uiParameters.mShowThumb ? VISIBLE : GONE);
    }

    /**
     * @param controller the music service's controller, or null while the screen is not connected to it (no button then)
     */
    public void refresh(final String mediaId, String title, String subtitle, String thumbnailUrl, final MediaControllerCompat controller,
                        CommonListCellBaseUIParameters uiParameters) {
        mTitle.setText(title);
        mSubtitle.setText(subtitle);
        if (uiParameters.mShowThumb && Utils.isStringValid(thumbnailUrl)) {
            DataManager.instance().loadItemImage(thumbnailUrl, mThumbnail, uiParameters.mDefaultBitmap);
        } else {
            // Clearing the image matters when the cell is shown for another track: without it, a
            // row with no thumbnail would keep the previous track's picture.
            mThumbnail.setImageDrawable(null);
        }
        if (controller == null) {
            mPlayButton.setVisibility(GONE);
            return;
        }
        // Read once here and captured by the listener below, so a tap acts on the state seen at
        // this refresh until the row is refreshed again.
        final boolean playing = isPlaying(controller, mediaId);
        mPlayButton.setVisibility(VISIBLE);
        mPlayButton.setImageResource(playing ? R.drawable.sound_pause : R.drawable.sound_play);
        // The button takes the title font's colour, so it matches the title text.
        mPlayButton.setColorFilter(uiParameters.mTitleFont.getColor());
        mPlayButton.setOnClickListener(v -> {
            if (playing) {
                controller.getTransportControls().pause();
            } else {
                // the section's feed is the queue
                Bundle extras = new Bundle();
                // mediaId picks the track to start, and the section id travels in the extras under
                // BUNDLE_SECTION_ID.
                extras.putString("BUNDLE_SECTION_ID", uiParameters.mSectionId);
                controller.getTransportControls().playFromMediaId(mediaId, extras);
            }
        });
    }

    private static boolean isPlaying(MediaControllerCompat controller, String mediaId) {
        PlaybackStateCompat state = controller.getPlaybackState();
        MediaMetadataCompat metadata = controller.getMetadata();
        // True only when the controller reports STATE_PLAYING and its current metadata's media id
        // equals mediaId. A paused or buffering track, or a null state or metadata, counts as not
        // playing, so the button shows play.
        return state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING && metadata != null
                && mediaId.equals(metadata.getDescription().getMediaId());
    }
}
