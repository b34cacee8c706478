/*
 * Videos list in the classic template, with VideosListClassicRecyclerAdapter building the cells.
 * Tap handling is inherited.
 */
package com.obvizo.v2.core.videos.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.videos.list.adapters.VideosListClassicRecyclerAdapter;

/**
 * A page of videos in the classic template.
 */
public class VideosListClassicFragment extends VideosListBaseFragment {

    /**
     * createBundle stores the section id and subsection index on the fragment, and the base list
     * fragment reads them back.
     */
    public static VideosListClassicFragment newInstance(String sectionId, int subsectionIndex) {
        VideosListClassicFragment fragment = new VideosListClassicFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // The adapter is built for the section and decides which cell each video gets.
        return new VideosListClassicRecyclerAdapter(context, sectionId);
    }
}
