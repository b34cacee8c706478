/*
 * Connects a MediaBrowserCompat to MusicService while the activity is started. Once connected it
 * builds a MediaControllerCompat whose playback-state and metadata callbacks redraw every player
 * row. bindPage fills each DetailPage from a GBSound or GBSoundCloud item: the cover, a
 * SoundListClassicCell player, and the body content. Each player is kept with its item in mPlayers
 * so refreshPlayers can redraw them all together. Comment URLs come only from GBSound items.
 */
package com.obvizo.v2.core.sounds.detail.activities;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.obvizo.v2.core.articles.detail.views.ArticleDetailToolbarUp;
import com.obvizo.v2.core.common.activities.AbsDetailActivity;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.music.MusicService;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBSoundCloud;
import com.obvizo.v2.core.sounds.list.views.SoundListClassicCell;

import java.util.HashMap;
import java.util.Map;

/**
 * A sound's detail: its cover, its player row (title, author, play/pause through the app's MusicService) and its
 * HTML content, under the detail toolbar.
 */
public abstract class SoundDetailBaseActivity extends AbsDetailActivity {

    private static final String TAG = "SoundDetailBaseActivity";

    private MediaBrowserCompat mMediaBrowser;
    /**
     * This is null until the browser connects. Players bound before then are drawn with a null
     * controller and are redrawn in onConnected.
     */
    private MediaControllerCompat mMediaController;
    private CommonListCellBaseUIParameters mCellParameters;
    /**
     * This HashMap is keyed by the player cell; an entry is added for each bound page and none is
     * removed in this class.
     */
    private final Map<SoundListClassicCell, GBItem> mPlayers = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The browser is only created here; connecting waits for onStart and is undone in onStop.
        mMediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, MusicService.class), new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                try {
                    // getSessionToken is only valid while the browser is connected, which is why
                    // the controller is built inside onConnected.
                    mMediaController = new MediaControllerCompat(SoundDetailBaseActivity.this, mMediaBrowser.getSessionToken());
                    mMediaController.registerCallback(new MediaControllerCompat.Callback() {
                        @Override
                        public void onPlaybackStateChanged(PlaybackStateCompat state) {
                            refreshPlayers();
                        }

                        @Override
                        public void onMetadataChanged(MediaMetadataCompat metadata) {
                            refreshPlayers();
                        }
                    });
                    // This first redraw gives players bound before the connection the current
                    // playback state.
                    refreshPlayers();
                } catch (RemoteException e) {
                    // On failure the controller stays null, and the players keep being drawn
                    // without one.
                    GBLog.e(TAG, "No music service", e);
                }
            }
        }, null);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart connects and each onStop disconnects. Every new connection builds a new
        // controller and registers a new callback on it in onConnected.
        mMediaBrowser.connect();
    }

    @Override
    protected void onStop() {
        mMediaBrowser.disconnect();
        super.onStop();
    }

    @Override
    protected AbstractToolbar createToolbar() {
        ArticleDetailToolbarUp toolbar = new ArticleDetailToolbarUp(this);
        toolbar.initUI(this, mSectionId, this);
        return toolbar;
    }

    @Override
    protected void bindPage(DetailPage page, GBItem item) {
        // Any item that is not a GBSound is cast to GBSoundCloud, so an item of any other type
        // throws ClassCastException here and again for the body.
        boolean podcast = item instanceof GBSound;
        page.setImage(podcast ? ((GBSound) item).getLargeThumbnail() : ((GBSoundCloud) item).getLargeThumbnail());
        // The parameters are generated once per activity from mSectionId and reused for every page
        // and every redraw.
        if (mCellParameters == null) {
            mCellParameters = new CommonListCellBaseUIParameters().generateParameters(mSectionId);
        }
        SoundListClassicCell player = new SoundListClassicCell(this);
        player.initUI(mCellParameters);
        page.getInfos().addView(player);
        mPlayers.put(player, item);
        refreshPlayer(player, item);
        page.setBody(podcast ? ((GBSound) item).getContent() : ((GBSoundCloud) item).getContent());
    }

    private void refreshPlayers() {
        for (Map.Entry<SoundListClassicCell, GBItem> player : mPlayers.entrySet()) {
            refreshPlayer(player.getKey(), player.getValue());
        }
    }

    private void refreshPlayer(SoundListClassicCell player, GBItem item) {
        // null goes in the slot where list rows pass their thumbnail, since the page shows its own
        // cover. mMediaController may still be null at this point.
        player.refresh(item.getId(), item.getTitle(), item.getAuthor(), null, mMediaController, mCellParameters);
    }

    @Override
    protected String getCommentsUrl(GBItem item) {
        // For SoundCloud items, both comment URLs are null.
        return item instanceof GBSound ? ((GBSound) item).getCommentsUrl() : null;
    }

    @Override
    protected String getCommentsPostUrl(GBItem item) {
        return item instanceof GBSound ? ((GBSound) item).getCommentsPostUrl() : null;
    }
}
