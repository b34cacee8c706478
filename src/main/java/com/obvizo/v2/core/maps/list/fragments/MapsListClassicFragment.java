/*
 * A list page of places built on AbsBaseListFragment. It supplies the recycler adapter, opens a
 * place's detail on tap and, after each items load, passes the loaded places and this page's
 * subsection index to the listener given at creation.
 */
package com.obvizo.v2.core.maps.list.fragments;

import android.content.Context;
import android.view.View;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.maps.list.adapters.MapsListClassicRecyclerAdapter;
import com.obvizo.v2.core.maps.list.adapters.MapsListPagerAdapter;

/**
 * A page of places as a list; the places also go to the section's map when it has one.
 */
public class MapsListClassicFragment extends AbsBaseListFragment {

    /**
     * Kept only in a field, not in the arguments bundle. A fragment the system recreates through
     * its no-argument constructor therefore has none, and the null check below then skips the map
     * update.
     */
    private MapsListPagerAdapter.MapsListListener mMapsListListener;

    public static MapsListClassicFragment newInstance(String sectionId, int tabIndex, MapsListPagerAdapter.MapsListListener listener) {
        MapsListClassicFragment fragment = new MapsListClassicFragment();
        fragment.createBundle(sectionId, tabIndex);
        fragment.mMapsListListener = listener;
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new MapsListClassicRecyclerAdapter(context, sectionId);
    }

    @Override
    protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {
        // The detail intent receives the whole loaded list plus the tapped position, not just the
        // one place.
        startActivity(NavigationAndDetailsFactory.createMapDetailIntent(mSectionId, getmItemsList(), position, getActivity()));
        NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer itemsContainer) {
        // The base class handles the items first; after that, getmItemsList returns the list that
        // is passed to the listener.
        super.itemsRetrieved(itemsContainer);
        if (mMapsListListener != null) {
            mMapsListListener.refreshMapPlaces(getmItemsList(), mSubsectionIndex);
        }
    }
}
