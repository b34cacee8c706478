package com.obvizo.v2.core.common.music;

import android.app.Notification;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.obvizo.v2.core.common.music.utils.MediaMetadataHelper;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBSoundCloud;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the sounds of the app (podcast episodes, SoundCloud tracks) in the background. The screens connect to it
 * with a MediaBrowserCompat and drive it through its media session: play an item by its id, pause, stop, reset.
 */
public class MusicService extends MediaBrowserServiceCompat {

    private static final String TAG = MusicService.class.getSimpleName();
    private static final String ROOT_ID = "__ROOT__";
    private static final String STREAM_URL = "__STREAM_URL__";

    private MediaSessionCompat mSession;
    private MediaPlayer mPlayer;
    private MediaMetadataCompat mMetadata;

    @Override
    public void onCreate() {
        super.onCreate();
        mSession = new MediaSessionCompat(this, TAG);
        mSession.setCallback(new SessionCallback());
        setSessionToken(mSession.getSessionToken());
        setState(PlaybackStateCompat.STATE_NONE);
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        mSession.release();
        super.onDestroy();
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot(ROOT_ID, null);
    }

    /**
     * The screens play by id and browse nothing.
     */
    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(new ArrayList<>());
    }

    public void startForegroundForMusicService(int id, Notification notification) {
        startForeground(id, notification);
    }

    public void stopForegroundForMusicService(boolean removeNotification) {
        stopForeground(removeNotification);
    }

    private static MediaMetadataCompat createMetadata(GBItem item) {
        if (item instanceof GBSound) {
            return MediaMetadataHelper.createMediaMetadata((GBSound) item);
        }
        if (item instanceof GBSoundCloud) {
            return MediaMetadataHelper.createMediaMetadata((GBSoundCloud) item);
        }
        return null;
    }

    private void play(MediaMetadataCompat metadata) {
        releasePlayer();
        mMetadata = metadata;
        mSession.setMetadata(metadata);
        mSession.setActive(true);
        setState(PlaybackStateCompat.STATE_BUFFERING);
        mPlayer = new MediaPlayer();
        mPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mPlayer.setOnPreparedListener(player -> {
            player.start();
            setState(PlaybackStateCompat.STATE_PLAYING);
        });
        mPlayer.setOnCompletionListener(player -> setState(PlaybackStateCompat.STATE_STOPPED));
        mPlayer.setOnErrorListener((player, what, extra) -> {
            GBLog.w(TAG, "Cannot play " + metadata.getString(STREAM_URL) + " (" + what + ")");
            setState(PlaybackStateCompat.STATE_ERROR);
            return true;
        });
        try {
            mPlayer.setDataSource(metadata.getString(STREAM_URL));
            mPlayer.prepareAsync();
        } catch (Exception e) {
            GBLog.e(TAG, "Cannot play " + metadata.getString(STREAM_URL), e);
            setState(PlaybackStateCompat.STATE_ERROR);
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void setState(int state) {
        long position = mPlayer != null && (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED)
                ? mPlayer.getCurrentPosition() : PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
        mSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_STOP)
                .setState(state, position, 1f)
                .build());
    }

    private class SessionCallback extends MediaSessionCompat.Callback {

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            MediaMetadataCompat metadata = createMetadata(DataManager.instance().getItemByIdInCache(mediaId));
            if (metadata == null) {
                GBLog.w(TAG, "No sound with the id " + mediaId);
                setState(PlaybackStateCompat.STATE_ERROR);
                return;
            }
            play(metadata);
        }

        @Override
        public void onPlay() {
            if (mPlayer != null && !mPlayer.isPlaying()) {
                mPlayer.start();
                setState(PlaybackStateCompat.STATE_PLAYING);
            } else if (mPlayer == null && mMetadata != null) {
                play(mMetadata);
            }
        }

        @Override
        public void onPause() {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
                setState(PlaybackStateCompat.STATE_PAUSED);
            }
        }

        @Override
        public void onStop() {
            releasePlayer();
            setState(PlaybackStateCompat.STATE_STOPPED);
            mSession.setActive(false);
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            if ("ACTION_RESET".equals(action)) {
                onStop();
            } else if ("ACTION_REQUEST_METADATA".equals(action) && mMetadata != null) {
                mSession.setMetadata(mMetadata);
            }
        }
    }
}
