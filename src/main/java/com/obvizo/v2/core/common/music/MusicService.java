/*
 * Runs background playback as a media browser service whose session callback turns play requests
 * into MediaPlayer instances. Each play releases the previous player, publishes the metadata and a
 * buffering state, and starts the sound once asynchronous preparation ends. For a non-live item,
 * the section's feed is fetched into the queue manager, which the completion listener and the skip
 * actions walk through. For a live, the stream's titles are read every ten seconds on the main
 * handler, deduplicated into a bounded history and sent by local broadcast. The session's playback
 * state, with its allowed actions, is rebuilt on every state change.
 */
package com.obvizo.v2.core.common.music;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.MediaBrowserServiceCompat;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.music.utils.IMetadataListener;
import com.obvizo.v2.core.common.music.utils.MediaMetadataHelper;
import com.obvizo.v2.core.common.music.utils.MetadataList;
import com.obvizo.v2.core.common.music.utils.MetadataTask;
import com.obvizo.v2.core.common.music.utils.QueueManager;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBSoundCloud;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the sounds of the app (podcast episodes, SoundCloud tracks, live radios) in the background, with its
 * notification. The screens connect to it with a MediaBrowserCompat and drive it through its media session: play an
 * item (or a live section) by its id, with its section and playlist in the extras, pause, stop, reset, skip in the
 * section's feed; a sound's end plays the next one. While a live plays, the stream's titles are read and broadcast
 * (METADATA_ACTION, with the titles heard so far, or ERROR_ACTION).
 */
public class MusicService extends MediaBrowserServiceCompat implements IMetadataListener {

    private static final String TAG = MusicService.class.getSimpleName();
    private static final String ROOT_ID = "__ROOT__";
    /**
     * Metadata key that play reads as the player's data source; for a live, onPlayFromMediaId puts
     * the section's request string under it.
     */
    private static final String STREAM_URL = "__STREAM_URL__";
    /**
     * These metadata keys are distinct from the extras keys the screens send (BUNDLE_SECTION_ID,
     * BUNDLE_PLAYLIST_ID, section_id).
     */
    public static final String SECTION_ID = "__SECTION_ID__";
    public static final String PLAYLIST_ID = "__PLAYLIST_ID__";
    public static final String METADATA_ACTION = "com.obvizo.v2.core.common.music.player.METADATA_ACTION";
    public static final String ERROR_ACTION = "com.obvizo.v2.core.common.music.player.ERROR_ACTION";
    /**
     * Milliseconds between two reads of a live's title while it plays, so 10 s.
     */
    private static final long METADATA_REFRESH_DELAY = 10000;
    /**
     * Passed as the size of the title history.
     */
    private static final int HISTORY_SIZE = 10;

    private MediaSessionCompat mSession;
    private MediaPlayer mPlayer;
    /**
     * Metadata last given to play. stop keeps it, so onPlay can start it again, and isLive and
     * playQueueItem read the section and playlist ids from it.
     */
    private MediaMetadataCompat mMetadata;
    /**
     * Filled by loadQueue when the section's feed arrives; completion and the skip actions move
     * through it.
     */
    private final QueueManager mQueueManager = new QueueManager();
    /**
     * Stays null when its constructor threw, which is why every use checks it.
     */
    private MusicNotificationManager mNotificationManager;
    /**
     * Titles read on the live mLiveSectionId; setLive clears it when the live changes.
     */
    private final MetadataList mHistory = new MetadataList(HISTORY_SIZE);
    /** The live whose titles are read */
    private String mLiveSectionId;
    /**
     * Bound to the main looper, so the polling and onError's broadcast run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending read before another is
     * scheduled.
     */
    private final Runnable mReadLiveTitle = this::readLiveTitle;

    @Override
    public void onCreate() {
        super.onCreate();
        mSession = new MediaSessionCompat(this, TAG);
        mSession.setCallback(new SessionCallback());
        // The token lets connected MediaBrowserCompat clients reach this session.
        setSessionToken(mSession.getSessionToken());
        // Gives a first state before anything plays. isLive is false while mMetadata is null, so
        // the skip actions are offered.
        setState(PlaybackStateCompat.STATE_NONE);
        // Notification channels exist from API 26 on; low importance keeps the playback
        // notification silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("media_channel", getString(R.string.media_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        // If the manager cannot be built, playback still works without a notification.
        try {
            mNotificationManager = new MusicNotificationManager(this);
        } catch (RemoteException e) {
            GBLog.e(TAG, "No notification", e);
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        mSession.release();
        super.onDestroy();
    }

    /**
     * Every client gets the same root, whatever its package, so none is refused.
     */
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

    /**
     * Only sounds and SoundCloud tracks are playable. Any other item, or a null from the cache,
     * yields null, which callers treat as not playable.
     */
    private static MediaMetadataCompat createMetadata(GBItem item) {
        if (item instanceof GBSound) {
            return MediaMetadataHelper.createMediaMetadata((GBSound) item);
        }
        if (item instanceof GBSoundCloud) {
            return MediaMetadataHelper.createMediaMetadata((GBSoundCloud) item);
        }
        return null;
    }

    /**
     * @return the metadata with the section and the playlist that play it
     */
    private static MediaMetadataCompat withIds(MediaMetadataCompat metadata, String sectionId, String playlistId) {
        // The builder starts from a copy, so the given metadata is left unchanged.
        return new MediaMetadataCompat.Builder(metadata).putString(SECTION_ID, sectionId).putString(PLAYLIST_ID, playlistId).build();
    }

    private boolean isLive() {
        // The decision comes from the section of the current metadata, not from the live being
        // polled.
        return mMetadata != null && Settings.getGbsettingsSectionsType(mMetadata.getString(SECTION_ID)) == SettingsConstants.ModuleType.LIVE;
    }

    private void play(MediaMetadataCompat metadata) {
        // Only one player exists at a time: the previous one is released before a new one replaces
        // it.
        releasePlayer();
        // Stored before setState below, so isLive sees the new section and offers or withholds the
        // skip actions for it.
        mMetadata = metadata;
        mSession.setMetadata(metadata);
        mSession.setActive(true);
        // setState gives PLAYBACK_POSITION_UNKNOWN here, since it reads the position only for
        // playing or paused.
        setState(PlaybackStateCompat.STATE_BUFFERING);
        mPlayer = new MediaPlayer();
        mPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mPlayer.setOnPreparedListener(player -> {
            player.start();
            setState(PlaybackStateCompat.STATE_PLAYING);
            if (mNotificationManager != null) {
                // Uses the metadata captured for this player, not mMetadata, which a later play
                // may have replaced.
                mNotificationManager.startNotification(metadata.getString(SECTION_ID), metadata.getString(PLAYLIST_ID));
            }
            if (isLive()) {
                // Starts the polling chain, which readLiveTitle reschedules itself while the live
                // plays.
                readLiveTitle();
            }
        });
        mPlayer.setOnCompletionListener(player -> {
            // At the end of a sound the queue moves one step forward; when it reports no move,
            // playback stops.
            if (mQueueManager.skipQueuePosition(1)) {
                playQueueItem();
            } else {
                stop();
            }
        });
        mPlayer.setOnErrorListener((player, what, extra) -> {
            GBLog.w(TAG, "Cannot play " + metadata.getString(STREAM_URL) + " (" + what + ")");
            setState(PlaybackStateCompat.STATE_ERROR);
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener and the queue does not advance.
            return true;
        });
        try {
            // setDataSource throws on a source it cannot use; the catch turns that into an error
            // state.
            mPlayer.setDataSource(metadata.getString(STREAM_URL));
            // Returns at once; the prepared or error listener reports the outcome.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            GBLog.e(TAG, "Cannot play " + metadata.getString(STREAM_URL), e);
            setState(PlaybackStateCompat.STATE_ERROR);
        }
    }

    private void playQueueItem() {
        // Rebuilds the metadata from the cached item at the queue's current entry and keeps the
        // section and playlist of the sound that was playing. If the item is not cached or not
        // playable, nothing happens.
        MediaMetadataCompat metadata = createMetadata(DataManager.instance().getItemByIdInCache(
                mQueueManager.getCurrentMusic().getDescription().getMediaId()));
        if (metadata != null) {
            play(withIds(metadata, mMetadata.getString(SECTION_ID), mMetadata.getString(PLAYLIST_ID)));
        }
    }

    /**
     * The queue is the section's feed, from its sound being played.
     */
    private void loadQueue(final String sectionId, final String mediaId) {
        // The fetch reports back later, so the queue is set after play has already started.
        DataManager.instance().getItems(new IDataManager.ItemsListener() {
            @Override
            public void itemsRetrieved(IDataManager.ItemsContainer container) {
                List<MediaMetadataCompat> queue = new ArrayList<>();
                for (GBItem item : container.items) {
                    // Unplayable items are left out, so queue positions count playable sounds
                    // only.
                    MediaMetadataCompat metadata = createMetadata(item);
                    if (metadata != null) {
                        queue.add(metadata);
                    }
                }
                mQueueManager.setQueue(queue);
                // Positions the queue on the sound already playing, so next and previous move from
                // it.
                mQueueManager.setCurrentQueueItem(mediaId);
            }

            @Override
            public void itemsNotRetrieved() {
                // Playback goes on, and the queue is not replaced.
                GBLog.w(TAG, "No queue for the section " + sectionId);
            }
        }, sectionId, 0, false);
    }

    private void stop() {
        releasePlayer();
        // Without this, a live's polling would continue after the stop.
        mHandler.removeCallbacks(mReadLiveTitle);
        // Runs after the release, so the position is sent as unknown.
        setState(PlaybackStateCompat.STATE_STOPPED);
        mSession.setActive(false);
        if (mNotificationManager != null) {
            mNotificationManager.stopNotification();
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void setState(int state) {
        // A position exists only while playing or paused with a player; for example, a pause at 42
        // s sends 42000. Skip actions are withheld for a live, which has no queue.
        long position = mPlayer != null && (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED)
                ? mPlayer.getCurrentPosition() : PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
        mSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP
                        | (isLive() ? 0 : PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS))
                .setState(state, position, 1f)
                .build());
    }

    /**
     * The titles read are the live's from now on.
     */
    private void setLive(String sectionId) {
        // A different live clears the history, so one live's titles are never broadcast with
        // another's. Asking again for the same live keeps them.
        if (!sectionId.equals(mLiveSectionId)) {
            mLiveSectionId = sectionId;
            mHistory.clear();
        }
    }

    /**
     * Reads the title of the song the live stream plays, again a moment later while it plays.
     */
    private void readLiveTitle() {
        // Drops any pending read first, so the calls from onPrepared and from the metadata request
        // never stack two polling chains.
        mHandler.removeCallbacks(mReadLiveTitle);
        // The latest title known is handed to the task, or null when none has been read yet.
        new MetadataTask(this, mHistory.isEmpty() ? null : mHistory.getLatest())
                .execute(Settings.getGbsettingsSectionsContentsourceObject(mLiveSectionId).getRequestString());
        // Reschedules only while a live plays with a player; after stop, or after a switch to a
        // non-live sound, the chain ends.
        if (isLive() && mPlayer != null) {
            mHandler.postDelayed(mReadLiveTitle, METADATA_REFRESH_DELAY);
        }
    }

    @Override
    public void onIceCastMetadata(MetadataList list) {
        // two reads may give the same song
        for (int i = 0; i < list.size(); i++) {
            // Each title is compared with the history's latest one. If the latest is A and the
            // read gives [A], nothing is added.
            if (!list.get(i).equals(mHistory.getLatest())) {
                mHistory.add(list.get(i));
            }
        }
        // The whole history is sent each time, even when nothing was added.
        broadcastTitles();
    }

    private void broadcastTitles() {
        // Each title goes under keys "0" to size-1 in the history's order; with 3 titles the keys
        // are "0", "1" and "2".
        Intent titles = new Intent(METADATA_ACTION).putExtra("size", mHistory.size()).putExtra("sectionId", mLiveSectionId);
        for (int i = 0; i < mHistory.size(); i++) {
            titles.putExtra(String.valueOf(i), mHistory.get(i));
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(titles);
    }

    @Override
    public void onError(String description, boolean trackEnded) {
        // Posted to the main handler so the broadcast leaves from the main thread; trackEnded is
        // sent as isFatal.
        mHandler.post(() -> LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ERROR_ACTION).putExtra("error", description)
                .putExtra("isFatal", trackEnded).putExtra("sectionId", mLiveSectionId)));
    }

    private class SessionCallback extends MediaSessionCompat.Callback {

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            // Without extras no section is known, so no queue is loaded.
            String sectionId = extras != null ? extras.getString("BUNDLE_SECTION_ID") : null;
            // The playlist defaults to the section when the extras do not give one.
            String playlistId = extras != null ? extras.getString("BUNDLE_PLAYLIST_ID", sectionId) : null;
            // A media id that is itself a live section's id plays that live's stream instead of an
            // item.
            if (Settings.getGbsettingsSectionsType(mediaId) == SettingsConstants.ModuleType.LIVE) {
                setLive(mediaId);
                // For a live, the media id serves as the section id too, and no queue is loaded.
                play(new MediaMetadataCompat.Builder(withIds(MediaMetadataHelper.createLiveMediaMetadata(mediaId, mediaId, extras), mediaId, playlistId))
                        .putString(STREAM_URL, Settings.getGbsettingsSectionsContentsourceObject(mediaId).getRequestString()).build());
                return;
            }
            // Other ids are looked up only in the data manager's cache.
            MediaMetadataCompat metadata = createMetadata(DataManager.instance().getItemByIdInCache(mediaId));
            if (metadata == null) {
                GBLog.w(TAG, "No sound with the id " + mediaId);
                // Any current player is left as it is; only the session state shows the failure.
                setState(PlaybackStateCompat.STATE_ERROR);
                return;
            }
            play(withIds(metadata, sectionId, playlistId));
            if (sectionId != null) {
                // Play has already started; the queue arrives later.
                loadQueue(sectionId, mediaId);
            }
        }

        @Override
        public void onPlay() {
            // Resumes a paused player. After stop, which released the player but kept mMetadata,
            // it plays the last sound again from its start.
            if (mPlayer != null && !mPlayer.isPlaying()) {
                mPlayer.start();
                setState(PlaybackStateCompat.STATE_PLAYING);
            } else if (mPlayer == null && mMetadata != null) {
                play(mMetadata);
            }
        }

        @Override
        public void onPause() {
            // Acts only on a playing player, so a pause while buffering is ignored.
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
                setState(PlaybackStateCompat.STATE_PAUSED);
            }
        }

        @Override
        public void onStop() {
            stop();
        }

        @Override
        public void onSkipToNext() {
            // A new sound plays only when the queue reports that it moved.
            if (mQueueManager.skipQueuePosition(1)) {
                playQueueItem();
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (mQueueManager.skipQueuePosition(-1)) {
                playQueueItem();
            }
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            if ("ACTION_RESET".equals(action)) {
                onStop();
            } else if ("ACTION_REQUEST_METADATA".equals(action)) {
                if (mMetadata != null) {
                    // Republishes the current metadata so a screen that connects late gets it.
                    mSession.setMetadata(mMetadata);
                }
                String sectionId = extras != null ? extras.getString("section_id") : null;
                // For a live, the titles heard so far are sent at once, then a read starts; that
                // read reschedules itself only while a live plays.
                if (Settings.getGbsettingsSectionsType(sectionId) == SettingsConstants.ModuleType.LIVE) {
                    setLive(sectionId);
                    if (!mHistory.isEmpty()) {
                        broadcastTitles();
                    }
                    readLiveTitle();
                }
            }
        }
    }
}
