/*
 * Shows a section's photos in the Instagram template. Unlike the other templates, a tap does not
 * open the detail screen; it only moves the single open toolbar, whose index the adapter keeps.
 */
package com.obvizo.v2.core.photos.list.fragments;

import android.content.Context;
import android.view.View;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.photos.list.adapters.PhotoListInstagramRecyclerAdapter;

/**
 * A page of photos in the Instagram template: a tap on a photo opens its toolbar (and closes the one open).
 */
public class PhotoListInstagramFragment extends PhotoListBaseFragment {

    /**
     * Factory method: the section id and subsection index go through createBundle into the
     * fragment's arguments.
     */
    public static PhotoListInstagramFragment newInstance(String sectionId, int subsectionIndex) {
        PhotoListInstagramFragment fragment = new PhotoListInstagramFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new PhotoListInstagramRecyclerAdapter(context, sectionId);
    }

    @Override
    protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {
        // Relies on generateAdapter having made the Instagram adapter; any other adapter type
        // would make this cast fail.
        PhotoListInstagramRecyclerAdapter adapter = (PhotoListInstagramRecyclerAdapter) getRecyclerAdapter();
        // Toggles the toolbar: a tap at the open index stores -1, which closes it, and any other
        // tap moves it. With row 3 open, tapping 3 closes it and tapping 5 opens row 5.
        adapter.setToolbarShownIndex(adapter.getToolbarShownAtIndex() == position ? -1 : position);
        // A full refresh rebinds both the row that lost the toolbar and the row that gained it.
        adapter.notifyDataSetChanged();
    }
}
