package com.obvizo.v2.core.events.list.fragments;

/**
 * A page of the agenda with its map: the events as cards grouped by day, handed to the map.
 */
public class EventListMapExpandableFragment extends EventListCardFragment {

    /**
     * Same as the base factory, but it takes the map pager's listener, which extends the base
     * listener.
     */
    public static EventListMapExpandableFragment newInstance(String sectionId, int subsectionIndex, EventListMapPagerFragment.MapsListListener listener) {
        EventListMapExpandableFragment fragment = new EventListMapExpandableFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        fragment.mMapsListListener = listener;
        return fragment;
    }
}
