/*
 * Hosts the sound list pages in a view pager and owns the media browser connection to MusicService
 * that those pages depend on. The browser is built in onCreate, connected in onStart and
 * disconnected in onStop. Once it connects, a media controller for the session is set on the
 * activity and the page on screen is told to register for playback updates. Child pages reach the
 * browser through getMediaBrowser, because this fragment is their parent. The template type
 * travels in the arguments bundle and decides which page fragments the adapter creates.
 */
package com.obvizo.v2.core.sounds.list.fragments;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarPagerFragment;
import com.obvizo.v2.core.common.music.MusicService;
import com.obvizo.v2.core.common.music.ui.MediaBrowserProvider;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.sounds.list.adapters.SoundListPagerAdapter;
import com.obvizo.v2.data.SettingsConstants;

public class SoundListPagerFragment extends SimpleNavbarPagerFragment implements MediaBrowserProvider {

    private static final String TAG = SoundListPagerFragment.class.getSimpleName();

    /**
     * Read back in recoverBundle. It stays null if the argument is missing or unreadable, and is
     * then handed as-is to the pager adapter.
     */
    private SettingsConstants.TemplateType mTemplateType;
    private SoundListPagerAdapter mSoundListPagerAdapter;
    private MediaBrowserCompat mMediaBrowser;


    public static SoundListPagerFragment newInstance(String sectionId, int indexOnDisplay, SettingsConstants.TemplateType templateType) {
        SoundListPagerFragment sls = new SoundListPagerFragment();

        Bundle args = sls.createBundle(sectionId, indexOnDisplay);
        // Stored under the "templateType" key, which is the key recoverBundle reads back.
        args.putSerializable("templateType", templateType);
        sls.setArguments(args);

        return sls;
    }
    @Override
    protected void recoverBundle(Bundle savedInstanceState) {
        super.recoverBundle(savedInstanceState);

        // Any failure reading the argument is only logged at debug level, and mTemplateType keeps
        // its earlier value.
        try {
            mTemplateType = (SettingsConstants.TemplateType) getArguments().getSerializable("templateType");
        } catch (Exception e) {
            GBLog.d(TAG, "Failed to get fragment from bundle");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mConnectionCallback is an instance field initializer, so it is already assigned when
        // onCreate builds the browser with it.
        mMediaBrowser = new MediaBrowserCompat(getContext(),
                new ComponentName(getContext(), MusicService.class),
                mConnectionCallback,
                null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        /* Inflate the view to get the pager */

        inflater.inflate(R.layout.common_pager_fragment, getContentView(), true);
        // The pager exists only after the shared pager layout has been inflated into the content
        // view, so it must be looked up afterwards.
        setPager((ViewPager) rootView.findViewById(R.id.multicat_pager));

        // Using the child fragment manager makes the pages children of this fragment, which lets
        // them cast getParentFragment to MediaBrowserProvider.
        mSoundListPagerAdapter = new SoundListPagerAdapter(getChildFragmentManager(), mSectionId, mTemplateType);

        getPager().setAdapter(mSoundListPagerAdapter);
        initPagerBehaviour();

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The connection completes asynchronously, and its result arrives through
        // mConnectionCallback.
        mMediaBrowser.connect();
    }

    @Override
    public void onStop() {
        mMediaBrowser.disconnect();
        super.onStop();
    }


    @Override
    public MediaBrowserCompat getMediaBrowser() {
        return mMediaBrowser;
    }


    // Handles the MediaBrowser connection events
    private MediaBrowserCompat.ConnectionCallback mConnectionCallback =
        new MediaBrowserCompat.ConnectionCallback() {
            // Only the page currently on screen is notified here. Other pages register when they
            // next start and find the browser already connected.
            @Override
            public void onConnected() {
                try {
                    MediaControllerCompat mediaController = new MediaControllerCompat(getContext(), mMediaBrowser.getSessionToken());
                    MediaControllerCompat.setMediaController(getActivity(), mediaController);
                } catch (RemoteException e) {
                    // If the controller cannot be built, a short error toast is shown and no page
                    // is notified.
                    Toast.makeText(getContext(), Languages.getErrorTitle(), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Let the currently displayed list fragment register on the new MediaController
                Fragment fragment = mSoundListPagerAdapter.getCurrentFragment(getPager().getCurrentItem());
                if (fragment != null && fragment instanceof SoundBaseListFragment) {
                    ((SoundBaseListFragment) fragment).onConnected();
                }
            }

            // After the controller is cleared, child lists get null from getMediaController, and
            // SoundBaseListFragment.onStop checks for that.
            @Override
            public void onConnectionSuspended() {
                // Clear the MediaController while the connection is suspended
                MediaControllerCompat.setMediaController(getActivity(), null);
            }

            @Override
            public void onConnectionFailed() {
                // A failed connection only shows a toast. No controller is set and no page is
                // notified.
                Toast.makeText(getContext(), Languages.getErrorTitle(), Toast.LENGTH_SHORT).show();
            }
        };
}
