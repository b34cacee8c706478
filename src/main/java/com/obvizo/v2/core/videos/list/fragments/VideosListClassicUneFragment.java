/*
 * Videos list in the classic template with a headline, with VideosListClassicUneRecyclerAdapter
 * building the cells. Tap handling is inherited.
 */
package com.obvizo.v2.core.videos.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.videos.list.adapters.VideosListClassicUneRecyclerAdapter;

/**
 * A page of videos in the classic template with a headline.
 */
public class VideosListClassicUneFragment extends VideosListBaseFragment {

    /**
     * The section and subsection reach the base fragment only through createBundle, so instances
     * must come from here.
     */
    public static VideosListClassicUneFragment newInstance(String sectionId, int subsectionIndex) {
        VideosListClassicUneFragment fragment = new VideosListClassicUneFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // The adapter chooses the headline cell and the ordinary rows.
        return new VideosListClassicUneRecyclerAdapter(context, sectionId);
    }
}
