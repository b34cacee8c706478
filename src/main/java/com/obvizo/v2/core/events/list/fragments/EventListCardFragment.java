/*
 * Lists a section's events as cards and, when a map listener was given, passes each newly
 * retrieved batch of events to it with this page's subsection index. A tap on a card opens the
 * event detail screen over the whole list, starting at the tapped position.
 */
package com.obvizo.v2.core.events.list.fragments;

import android.content.Context;
import android.view.View;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.events.list.adapters.EventListPagerAdapter;
import com.obvizo.v2.core.events.list.adapters.EventsListCardAdapter;

import java.util.ArrayList;

/**
 * An agenda page: the events as cards grouped by day; the events also go to the section's map when it has one.
 */
public class EventListCardFragment extends AbsBaseListFragment {

    /**
     * Set only by newInstance and not stored in the arguments bundle, so a fragment created
     * another way has null here and never updates the map.
     */
    protected EventListPagerAdapter.MapsListListener mMapsListListener;

    public static EventListCardFragment newInstance(String sectionId, int subsectionIndex, EventListPagerAdapter.MapsListListener listener) {
        EventListCardFragment fragment = new EventListCardFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        fragment.mMapsListListener = listener;
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new EventsListCardAdapter(context, sectionId);
    }

    @Override
    protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {
        // Passes the full item list and the position so the detail screen starts on the tapped
        // event; the lateral transition is set right after starting the activity.
        startActivity(NavigationAndDetailsFactory.createEventDetailIntent(mSectionId, getmItemsList(), position, getActivity()));
        NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer itemsContainer) {
        // The parent's handling runs first, and only then is getmItemsList() read for the map.
        super.itemsRetrieved(itemsContainer);
        if (mMapsListListener != null) {
            ArrayList<GBEvent> events = new ArrayList<>();
            for (GBItem item : getmItemsList()) {
                // Every item is cast to GBEvent, so a non-event item in this list throws
                // ClassCastException.
                events.add((GBEvent) item);
            }
            mMapsListListener.refreshMapPlaces(events, mSubsectionIndex);
        }
    }
}
