/*
 * A page of places in a plain ListView instead of the recycler list. onCreateView builds the list,
 * pads it below the parent's top bars, wires taps to the place detail and asks DataManager for the
 * subsection's items, with this fragment as the listener. itemsRetrieved copies the items into
 * mItems, sets a new MapsListGridAdapter over them and forwards the places to the map listener.
 */
package com.obvizo.v2.core.maps.list.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obvizo.v2.core.common.fragments.SimpleMulticatListFragment;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.maps.list.adapters.MapsListGridAdapter;
import com.obvizo.v2.core.maps.list.adapters.MapsListPagerAdapter;

import java.util.ArrayList;

/**
 * A page of places as rows whose picture alternates sides; the places also go to the section's map when it has one.
 */
public class MapsListGridFragment extends SimpleMulticatListFragment implements IDataManager.ItemsListener {

    private MapsListPagerAdapter.MapsListListener mMapsListListener;
    private ListView mListView;
    /**
     * Owned by this fragment and cleared and refilled on each result. The adapter, the detail
     * intents and the map listener are all given this list.
     */
    private final ArrayList<GBItem> mItems = new ArrayList<>();

    public static MapsListGridFragment newInstance(String sectionId, int tabIndex, MapsListPagerAdapter.MapsListListener listener) {
        MapsListGridFragment fragment = new MapsListGridFragment();
        fragment.createBundle(sectionId, tabIndex);
        fragment.mMapsListListener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(getContext());
        // Top padding with clipToPadding false lets rows scroll under the parent's bars while the
        // first row still starts below them.
        mListView.setClipToPadding(false);
        // Padding is added only when the parent is a SimpleNavbarFragment; otherwise the list
        // starts at the very top.
        if (getParentFragment() instanceof SimpleNavbarFragment) {
            mListView.setPadding(0, ((SimpleNavbarFragment) getParentFragment()).getTopBarsHeight(), 0, 0);
        }
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The list has no headers, so a row's position is its index in mItems.
            startActivity(NavigationAndDetailsFactory.createMapDetailIntent(mSectionId, mItems, position, getActivity()));
            NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
        });
        // Requested on each view creation, so the items are fetched again whenever the view is
        // rebuilt.
        DataManager.instance().getItems(this, mSectionId, mSubsectionIndex, false);
        return mListView;
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer itemsContainer) {
        // The result can arrive after the fragment is detached, when there is no context to build
        // the adapter with, so it is dropped.
        if (!isAdded()) {
            return;
        }
        mItems.clear();
        mItems.addAll(itemsContainer.items);
        // A new adapter is set on every result instead of the old one being refreshed.
        mListView.setAdapter(new MapsListGridAdapter(getContext(), mSectionId, mItems));
        if (mMapsListListener != null) {
            mMapsListListener.refreshMapPlaces(mItems, mSubsectionIndex);
        }
    }

    @Override
    public void itemsNotRetrieved() {
    }
}
