/*
 * Videos list in the visuals template, with VideosListVisuelsRecyclerAdapter building the cells.
 * Tap handling is inherited.
 */
package com.obvizo.v2.core.videos.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.videos.list.adapters.VideosListVisuelsRecyclerAdapter;

/**
 * A page of videos in the visuals template.
 */
public class VideosListVisuelsFragment extends VideosListBaseFragment {

    /**
     * The section id and subsection index go into the arguments through createBundle.
     */
    public static VideosListVisuelsFragment newInstance(String sectionId, int subsectionIndex) {
        VideosListVisuelsFragment fragment = new VideosListVisuelsFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // The visuals adapter gives each video a cell with its texts over its picture.
        return new VideosListVisuelsRecyclerAdapter(context, sectionId);
    }
}
