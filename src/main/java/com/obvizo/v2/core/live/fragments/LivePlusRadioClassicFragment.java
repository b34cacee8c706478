/*
 * Shows a view pager of song cells for a live section, with a come-back-later text that replaces
 * the pager while the live is off. The titles come from MusicService broadcasts, received by a
 * local receiver registered only between onResume and onPause. Each metadata update rebuilds the
 * pages and jumps to the last one. Play and stop go through the base class, and playback state
 * changes refresh only the current song's cell.
 */
package com.obvizo.v2.core.live.fragments;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.music.MusicService;
import com.obvizo.v2.core.common.music.utils.IMetadataListener;
import com.obvizo.v2.core.common.music.utils.MetadataBroadcastReceiver;
import com.obvizo.v2.core.common.music.utils.MetadataList;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.live.adapters.LiveplusClassicInfosCellAdapter;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A live radio: the song it plays now with the play button (LIVE_LIST_PLUS: after the songs heard before it, a page
 * each), from the titles the MusicService reads in the stream; outside its schedule, the live is off.
 */
public class LivePlusRadioClassicFragment extends LiveClassicFragment implements IMetadataListener {

    private static final String TAG = "LivePlusRadioClassicFragment";
    /**
     * Passed to the adapter as the song count it is given.
     */
    private static final int MAX_SONGS = 10;

    private ViewPager mPager;
    private TextView mLiveOffView;
    private LiveplusClassicInfosCellAdapter mAdapter;
    private MetadataBroadcastReceiver mMetadataReceiver;

    public static Fragment newInstance(String sectionId, SettingsConstants.TemplateType templateType) {
        LivePlusRadioClassicFragment fragment = new LivePlusRadioClassicFragment();
        // The history flag is true only for the LIVE_LIST_PLUS template, and the adapter reads it
        // in onCreateView.
        fragment.createBundle(sectionId, -1).putBoolean("history", templateType == SettingsConstants.TemplateType.LIVE_LIST_PLUS);
        fragment.loadSettings();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated against the content view for its layout params but not attached, because
        // addContentUnderNavbar adds it.
        View live = inflater.inflate(R.layout.live_plus_fragment, getContentView(), false);
        addContentUnderNavbar(live, ViewGroup.LayoutParams.MATCH_PARENT);
        mPager = live.findViewById(R.id.live_pager);
        mLiveOffView = live.findViewById(R.id.live_off);
        mLiveOffView.setText(Languages.getComeBackLater());
        mAdapter = new LiveplusClassicInfosCellAdapter(this, Settings.getGbsettingsSectionsTitlefontColor(mSectionId),
                Settings.getGbsettingsSectionsSubtitlefontSize(mSectionId), DataManager.instance().getTypeface(Settings.getGbsettingsSectionsSubtitlefontUrl(mSectionId)),
                getArguments().getBoolean("history"), null, MAX_SONGS);
        mPager.setAdapter(mAdapter);
        // Created with the view; onResume registers it and onPause unregisters it.
        mMetadataReceiver = new MetadataBroadcastReceiver(this, mSectionId);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(MusicService.METADATA_ACTION);
        // Error broadcasts go through the same receiver and reach onError.
        filter.addAction(MusicService.ERROR_ACTION);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMetadataReceiver, filter);
        // Asks for the current titles, so the pages catch up with songs played while the receiver
        // was unregistered.
        requestMetadataUpdate();
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, pairing each registration in onResume with one
        // removal.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMetadataReceiver);
        super.onPause();
    }

    public void onPlayClicked() {
        // Loading counts as playing, so a tap while the stream is still loading stops it instead
        // of starting it again.
        if (isPlaying() || isLoading()) {
            pause();
        } else {
            play(getCurrentItemInfo());
        }
    }

    @Override
    protected void manageIsLiveUI(boolean isLive) {
        mPager.setVisibility(isLive ? View.VISIBLE : View.GONE);
        mLiveOffView.setVisibility(isLive ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void updatePlaybackState(PlaybackStateCompat state) {
        // The state argument is not read; isPlaying and isLoading give what the current cell
        // shows.
        mAdapter.refreshCurrentSongCellUI(isPlaying(), isLoading());
    }

    @Override
    public void onIceCastMetadata(MetadataList songs) {
        // the pages are made again for the songs, then given their lengths and covers
        mAdapter.refresh(songs);
        mAdapter.notifyDataSetChanged();
        mAdapter.refresh(songs);
        // Jumps to the last page without animation, with the index being the page count minus one.
        mPager.setCurrentItem(mAdapter.getCount() - 1, false);
    }

    @Override
    public void onError(String description, boolean trackEnded) {
        // Only logged. The pages keep the songs from the last metadata received.
        GBLog.w(TAG, "No title for the live " + mSectionId + ": " + description);
    }
}
