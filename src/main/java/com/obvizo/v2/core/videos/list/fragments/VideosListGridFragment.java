/*
 * Videos list in the grid template, with VideosListGridRecyclerAdapter building the cells. Tap
 * handling is inherited.
 */
package com.obvizo.v2.core.videos.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.videos.list.adapters.VideosListGridRecyclerAdapter;

/**
 * A page of videos in the grid template.
 */
public class VideosListGridFragment extends VideosListBaseFragment {

    /**
     * The subsection index is stored alongside the section id by createBundle.
     */
    public static VideosListGridFragment newInstance(String sectionId, int subsectionIndex) {
        VideosListGridFragment fragment = new VideosListGridFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // The grid adapter lays videos out in half-width blocks, two a row.
        return new VideosListGridRecyclerAdapter(context, sectionId);
    }
}
