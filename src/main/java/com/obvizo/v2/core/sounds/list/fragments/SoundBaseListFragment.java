/*
 * Base for sound lists that redraw their cells whenever the playback state changes. The parent
 * fragment must implement MediaBrowserProvider. In onStart, if the parent's browser is already
 * connected, the list registers its callback at once. Otherwise the parent calls onConnected once
 * it connects, and onStop unregisters the callback.
 */
package com.obvizo.v2.core.sounds.list.fragments;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.music.ui.MediaBrowserProvider;

public abstract class SoundBaseListFragment extends AbsBaseListFragment {

    /**
     * A single callback instance, so the exact object registered in onConnected can be
     * unregistered in onStop.
     */
    private final MediaControllerCompat.Callback mMediaControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state)
        {
            getRecyclerAdapter().notifyDataSetChanged();
        }
    };

    @Override
    public void onResume()
    {
        super.onResume();
        getRecyclerAdapter().notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The cast throws ClassCastException if the parent fragment is not a MediaBrowserProvider.
        final MediaBrowserProvider mediaBrowserProvider = (MediaBrowserProvider) getParentFragment();
        final MediaBrowserCompat mediaBrowser = mediaBrowserProvider.getMediaBrowser();
        if (mediaBrowser.isConnected()) {
            onConnected();
        }
    }

    @Override
    public void onStop() {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
        if (controller != null) {
            controller.unregisterCallback(mMediaControllerCallback);
        }
        super.onStop();
    }

    /**
     * Requires the activity's media controller to be set already. The pager fragment sets it just
     * before it calls this method.
     */
    public void onConnected() {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
        controller.registerCallback(mMediaControllerCallback);
        getRecyclerAdapter().notifyDataSetChanged();
    }
}
