/*
 * Handles taps for every videos list template by opening the detail screen at the tapped video.
 * The detail intent receives the whole items list with the position, and a lateral forward
 * animation follows the start.
 */
package com.obvizo.v2.core.videos.list.fragments;

import android.view.View;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;

/**
 * A page of videos; a tap opens the video.
 */
public abstract class VideosListBaseFragment extends AbsBaseListFragment {

    @Override
    protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {
        // The adapter position maps one to one to the items list here. Templates whose rows do not
        // map this way override this method.
        openVideo(position);
    }

    protected void openVideo(int position) {
        // The full list is passed with the index rather than the single video.
        startActivity(NavigationAndDetailsFactory.createVideoDetailIntent(mSectionId, getmItemsList(), position, getActivity()));
        NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
    }
}
