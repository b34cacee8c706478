/*
 * Shows a section's photos in the Pinterest template; it only supplies that adapter and keeps the
 * base class's tap to open a photo.
 */
package com.obvizo.v2.core.photos.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.photos.list.adapters.PhotoListPinterestRecyclerAdapter;

/**
 * A page of photos in the Pinterest template.
 */
public class PhotoListPinterestFragment extends PhotoListBaseFragment {

    /**
     * Factory method: the section id and subsection index go through createBundle into the
     * fragment's arguments.
     */
    public static PhotoListPinterestFragment newInstance(String sectionId, int subsectionIndex) {
        PhotoListPinterestFragment fragment = new PhotoListPinterestFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // The adapter is made for the given section, so the cells take their look from that
        // section.
        return new PhotoListPinterestRecyclerAdapter(context, sectionId);
    }
}
