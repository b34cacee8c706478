/*
 * Shows a section's photos in the edge-to-edge template; it only supplies that adapter and keeps
 * the base class's tap to open a photo.
 */
package com.obvizo.v2.core.photos.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.photos.list.adapters.PhotoListEdgeToEdgeRecyclerAdapter;

/**
 * A page of photos in the edge-to-edge template.
 */
public class PhotosListEdgeToEdgeFragment extends PhotoListBaseFragment {

    /**
     * Factory method: the section id and subsection index go through createBundle into the
     * fragment's arguments.
     */
    public static PhotosListEdgeToEdgeFragment newInstance(String sectionId, int subsectionIndex) {
        PhotosListEdgeToEdgeFragment fragment = new PhotosListEdgeToEdgeFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // The adapter is made for the given section, so the cells take their look from that
        // section.
        return new PhotoListEdgeToEdgeRecyclerAdapter(context, sectionId);
    }
}
