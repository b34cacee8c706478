/*
 * Shares one tap behaviour among the photo templates: a tap on a cell opens the photo detail
 * screen. Subclasses give the adapter and may replace the tap handling.
 */
package com.obvizo.v2.core.photos.list.fragments;

import android.view.View;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;

/**
 * A page of photos; a tap opens the photo.
 */
public abstract class PhotoListBaseFragment extends AbsBaseListFragment {

    @Override
    protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {
        // Passes the whole item list and the tapped position, so the detail screen starts on that
        // photo and can move to the others.
        startActivity(NavigationAndDetailsFactory.createPhotoDetailIntent(mSectionId, getmItemsList(), position, getActivity()));
        // The animation override is applied after startActivity so that it affects the transition
        // just started.
        NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
    }
}
