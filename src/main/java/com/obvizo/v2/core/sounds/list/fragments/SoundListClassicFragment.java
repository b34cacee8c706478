/*
 * Shows a section's sounds as a one-column classic list and opens the sound detail screen for the
 * tapped item. When its view is created, the list applies the section's margins from settings. The
 * adapter builds one cell per item with no header, so a cell's position is used directly as the
 * item index in the detail intent.
 */
package com.obvizo.v2.core.sounds.list.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.sounds.list.adapters.SoundListClassicRecyclerAdapter;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

public class SoundListClassicFragment extends SoundBaseListFragment {

    public static SoundListClassicFragment newInstance(String sectionId, int subsectionIndex) {
        SoundListClassicFragment fragment = new SoundListClassicFragment();
        fragment.createBundle(sectionId,subsectionIndex);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        int leftMargin = Settings.getGbsettingsSectionsMarginLeft(mSectionId, true);
        int topMargin =Settings.getGbsettingsSectionsMarginTop(mSectionId, true);
        int rightMargin =Settings.getGbsettingsSectionsMarginRight(mSectionId, true);
        int bottomMargin =Settings.getGbsettingsSectionsMarginBottom(mSectionId, true);
        setTemplateMargins(leftMargin, topMargin, rightMargin, bottomMargin, true);

        return rootView;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // Passes the given context through. The adapter obtains a media controller only when that
        // context is an Activity.
        return new SoundListClassicRecyclerAdapter(context, sectionId);
    }

    @Override
    protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {
        // Negative positions are ignored, so no detail screen opens for them.
        if (position < 0) {
            return;
        }

        // The position is used unchanged as the item index because no header cell comes before the
        // items. The PODCAST service is passed, along with the subsection index where the
        // SoundCloud list passes -1.
        startActivity(NavigationAndDetailsFactory.createSoundDetailIntent(mSectionId, getmItemsList(),
                position, getActivity(), SettingsConstants.Service.PODCAST, mSubsectionIndex));
        NavigationAnimationUtils.overrideForwardAnimation(getActivity(),
            NavigationAnimationUtils.NavigationAnimationType.LATERAL);
    }
}
