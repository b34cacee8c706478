/*
 * Shows SoundCloud tracks as a classic list whose first cell holds the page info of the SoundCloud
 * source. Each retrieved container updates the cached page info before the base class processes
 * the items. The page info is then appended to the list given to the adapter, which moves it to
 * the top. A tap on a track cell maps the cell position back to an item index and opens the sound
 * detail screen.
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
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBPageinfos;
import com.obvizo.v2.core.data.models.content.GBSoundCloudPageinfo;
import com.obvizo.v2.core.sounds.list.adapters.SoundCloudListClassicRecyclerAdapter;
import com.obvizo.v2.core.sounds.list.indicators.SoundCloudListClassicCell2Indicator;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.List;

public class SoundCloudListClassicFragment extends SoundBaseListFragment {

    /**
     * The last page info received. It is null until a container carries one, and a later container
     * without info keeps it unchanged.
     */
    private GBSoundCloudPageinfo mPageInfos;

    public static SoundCloudListClassicFragment newInstance(String sectionId, int subsectionIndex) {
        SoundCloudListClassicFragment fragment = new SoundCloudListClassicFragment();
        fragment.createBundle(sectionId, subsectionIndex);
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
        // Passes the activity rather than the given context, because the adapter needs an Activity
        // to look up the media controller.
        return new SoundCloudListClassicRecyclerAdapter(getActivity(), sectionId);
    }

    @Override
    protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {
        // Negative positions are ignored, so no detail screen opens for them.
        if (position < 0) {
            return;
        }

        // Only track cells open details, so a tap on the page-info header cell does nothing.
        if (indicator instanceof SoundCloudListClassicCell2Indicator) {
            /* The adapter adds an extra first cell containing the page info, so on list click we need to get
             *  the corresponding index in the items list.
             */
            int clickedIndex = mPageInfos != null ? (position - 1) : position;

            // For example, with page info cached, a tap at position 3 opens item 2 of
            // getmItemsList(). Without page info there is no header cell and positions map
            // directly to items. This call passes -1 where the generic list passes its subsection
            // index.
            startActivity(NavigationAndDetailsFactory.createSoundDetailIntent(mSectionId, getmItemsList(),
                    clickedIndex, getActivity(), SettingsConstants.Service.SOUNDCLOUD, -1));
            NavigationAnimationUtils.overrideForwardAnimation(getActivity(),
                    NavigationAnimationUtils.NavigationAnimationType.LATERAL);
        }
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer itemsContainer) {
        /* Update the pageinfos */
        GBPageinfos infos = itemsContainer.infos;
        // A container without infos keeps the previous page info. The cast requires any info
        // arriving here to be a GBSoundCloudPageinfo.
        if (infos != null)
            mPageInfos = (GBSoundCloudPageinfo)infos;

        super.itemsRetrieved(itemsContainer);
    }

    @Override
    protected void onUpdateAdapterData(List<Object> itemsList) {
        // Appends the page info to the end of the list even when it is null. The adapter moves it
        // to index 0, or skips it when null.
        itemsList.add(mPageInfos);
        super.onUpdateAdapterData(itemsList);
    }
}
