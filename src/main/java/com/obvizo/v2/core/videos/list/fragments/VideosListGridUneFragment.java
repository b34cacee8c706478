/*
 * Videos list in the grid template with a headline, with VideosListGridUneRecyclerAdapter building
 * the cells. Tap handling is inherited.
 */
package com.obvizo.v2.core.videos.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.videos.list.adapters.VideosListGridUneRecyclerAdapter;

/**
 * A page of videos in the grid template with a headline.
 */
public class VideosListGridUneFragment extends VideosListBaseFragment {

    /**
     * The section and subsection are stored by createBundle for the base fragment.
     */
    public static VideosListGridUneFragment newInstance(String sectionId, int subsectionIndex) {
        VideosListGridUneFragment fragment = new VideosListGridUneFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // The adapter chooses the headline cell and the half-width blocks under it.
        return new VideosListGridUneRecyclerAdapter(context, sectionId);
    }
}
