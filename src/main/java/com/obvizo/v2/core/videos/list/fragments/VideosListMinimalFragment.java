/*
 * Videos list in the minimal template. The mode is carried in the fragment arguments and read back
 * to build VideosListMinimalRecyclerAdapter with default configs.
 */
package com.obvizo.v2.core.videos.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.videos.list.adapters.VideosListMinimalRecyclerAdapter;

/**
 * A page of videos in a minimal template: the texts alone, or over the pictures.
 */
public class VideosListMinimalFragment extends VideosListBaseFragment {

    public static VideosListMinimalFragment newInstance(String sectionId, int subsectionIndex, CommonConstants.MinimalMode mode) {
        VideosListMinimalFragment fragment = new VideosListMinimalFragment();
        // The mode is stored by enum name under "minimalMode". A fragment not built here has no
        // such entry, and valueOf(null) then throws.
        fragment.createBundle(sectionId, subsectionIndex).putString("minimalMode", mode.name());
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // The stored name must still match a MinimalMode constant, so renaming a constant breaks
        // fragments that are restored.
        return new VideosListMinimalRecyclerAdapter(context, new GBBaseAdapterConfigs.Builder().build(), sectionId,
                CommonConstants.MinimalMode.valueOf(getArguments().getString("minimalMode")));
    }
}
