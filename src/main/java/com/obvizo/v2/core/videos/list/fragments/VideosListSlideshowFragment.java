package com.obvizo.v2.core.videos.list.fragments;

import android.content.Context;
import android.view.View;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell;
import com.obvizo.v2.core.videos.list.adapters.VideosListSlideshowRecyclerAdapter;

/**
 * A page of videos in the slideshow template: the first ones in a slideshow, the others in rows under it.
 */
public class VideosListSlideshowFragment extends VideosListBaseFragment implements CommonListSlideshowCell.OnSlideshowClickListener {

    public static VideosListSlideshowFragment newInstance(String sectionId, int subsectionIndex) {
        VideosListSlideshowFragment fragment = new VideosListSlideshowFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new VideosListSlideshowRecyclerAdapter(context, sectionId, this);
    }

    /**
     * The slideshow is the list's first row; the rows under it are the videos after the slideshow's.
     */
    @Override
    protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {
        // Row 0 is the slideshow itself; its page taps come through onSlideshowClick, so a tap on
        // that row is ignored here.
        if (position > 0) {
            // Rows after the slideshow skip its videos: with SLIDESHOW_NUMBER_ITEMS at 5, row 1
            // opens video 5 and row 3 opens video 7.
            openVideo(position - 1 + VideosListSlideshowRecyclerAdapter.SLIDESHOW_NUMBER_ITEMS);
        }
    }

    @Override
    public void onSlideshowClick(int position) {
        // The slideshow holds the list's first videos, so a page's index is already the video's
        // index.
        openVideo(position);
    }
}
