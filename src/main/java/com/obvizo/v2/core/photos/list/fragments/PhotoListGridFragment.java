/*
 * Shows a section's photos in the grid template; it only supplies the grid adapter and keeps the
 * base class's tap to open a photo.
 */
package com.obvizo.v2.core.photos.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.photos.list.adapters.PhotoListGridRecyclerAdapter;

/**
 * A page of photos in the grid template.
 */
public class PhotoListGridFragment extends PhotoListBaseFragment {

    /**
     * Factory method: the section id and subsection index go through createBundle into the
     * fragment's arguments, not into a constructor.
     */
    public static PhotoListGridFragment newInstance(String sectionId, int subsectionIndex) {
        PhotoListGridFragment fragment = new PhotoListGridFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // The adapter is made for the given section, which decides the cell look the grid uses.
        return new PhotoListGridRecyclerAdapter(context, sectionId);
    }
}
