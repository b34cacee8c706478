/*
 * Inflates a song cell holding a cover, a play button, a title and an artist. initUI styles the
 * cell and fills it from one song, or blanks it when the song is null. It keeps the player colour
 * for later refreshes. refreshUI switches the button between play and stop and runs an endless
 * rotation of the cover while playing. stopSpinning ends the rotation and puts the cover back
 * upright.
 */
package com.obvizo.v2.core.live.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.music.utils.IceCastMetadata;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.live.adapters.LiveplusClassicInfosCellAdapter;

/**
 * A song of a live: its cover (turning while the live plays), title, artist and length; the current song's cell
 * has the live's play button.
 */
public class LivePlusClassicCell extends FrameLayout {

    /**
     * Put in place of the {SIZE} placeholder in the cover URL.
     */
    private static final String COVER_SIZE = "600";

    private final ImageView mCover;
    private final ImageView mPlayButton;
    private final TextView mTitle;
    private final TextView mArtist;
    private ObjectAnimator mSpinning;
    private int mPlayerColor;

    public LivePlusClassicCell(Context context) {
        super(context);
        // Inflates the layout into this frame, so the findViewById calls below search that layout.
        inflate(context, R.layout.live_plus_classic_cell, this);
        mCover = findViewById(R.id.liveplus_cell_jacket_picture);
        mPlayButton = findViewById(R.id.liveplus_cell_play);
        mTitle = findViewById(R.id.liveplus_cell_title);
        mArtist = findViewById(R.id.liveplus_cell_artist);
    }

    /**
     * @param song the song, null while the live's titles are not known
     */
    public void initUI(int backgroundColor, int playerColor, int infosColor, int infosSize, Typeface infosTypeface, IceCastMetadata song,
                       LiveplusClassicInfosCellAdapter adapter, String defaultThumb) {
        // Kept because refreshUI tints the new icon again with the same colour.
        mPlayerColor = playerColor;
        setBackgroundColor(backgroundColor);
        mTitle.setTextColor(playerColor);
        // The title is 2 sp larger than the artist, so infosSize 14 gives a 16 sp title and a 14
        // sp artist.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, infosSize + 2);
        mTitle.setTypeface(infosTypeface, Typeface.BOLD);
        mArtist.setTextColor(infosColor);
        mArtist.setTextSize(TypedValue.COMPLEX_UNIT_SP, infosSize);
        mArtist.setTypeface(infosTypeface);
        mTitle.setText(song != null ? song.getTitle() : "");
        mArtist.setText(song != null ? song.getArtist() : "");
        // Cover order: the song's cover URL if valid, else the settings image named by
        // defaultThumb, else the bundled default drawable.
        if (song != null && Utils.isStringValid(song.getCoverartUrl())) {
            DataManager.instance().loadItemImage(song.getCoverartUrl().replace("{SIZE}", COVER_SIZE), mCover, null);
        } else if (Utils.isStringValid(defaultThumb)) {
            mCover.setImageBitmap(DataManager.instance().getSettingsBitmap(defaultThumb));
        } else {
            mCover.setImageResource(R.drawable.live_plus_default_thumb_retina);
        }
        mPlayButton.setColorFilter(playerColor);
    }

    public ImageView getPlayButton() {
        return mPlayButton;
    }

    /**
     * The play button shows stop while the live plays or loads; the cover turns while it plays.
     */
    public void refreshUI(boolean isPlaying, boolean isLoading) {
        // Stop shows while playing or loading, matching the fragment's tap, which pauses in both
        // cases.
        mPlayButton.setImageResource(isPlaying || isLoading ? R.drawable.ic_stop_white_24dp : R.drawable.ic_play_arrow_white_24dp);
        mPlayButton.setColorFilter(mPlayerColor);
        // Half transparent while loading shows the button is waiting on the stream.
        mPlayButton.setAlpha(isLoading ? 0.5f : 1f);
        // The null check keeps repeated refreshes while playing from starting a second animator on
        // the same cover.
        if (isPlaying && mSpinning == null) {
            // One full turn every 10 seconds at constant speed, repeated until cancelled.
            mSpinning = ObjectAnimator.ofFloat(mCover, "rotation", 0f, 360f);
            mSpinning.setDuration(10000);
            mSpinning.setInterpolator(new LinearInterpolator());
            mSpinning.setRepeatCount(ValueAnimator.INFINITE);
            mSpinning.start();
        } else if (!isPlaying) {
            stopSpinning();
        }
    }

    public void stopSpinning() {
        if (mSpinning != null) {
            mSpinning.cancel();
            mSpinning = null;
            // Cancelling leaves the cover at whatever angle it had reached, so it is set back to
            // 0.
            mCover.setRotation(0);
        }
    }
}
