/*
 * Shows one subsection of a tweets section as classic rows and opens a tweet's detail screen on a
 * tap. The base list fragment gets its adapter from generateAdapter, which turns tweets into rows,
 * and hands each tap to processOnCellClick with the tapped row's position.
 */
package com.obvizo.v2.core.twitter.list.fragments;

import android.content.Context;
import android.view.View;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.twitter.list.adapters.TweetsListClassicRecyclerAdapter;

/**
 * A page of tweets as classic rows; a tap opens the tweet.
 */
public class TweetsListClassicFragment extends AbsBaseListFragment {

    public static TweetsListClassicFragment newInstance(String sectionId, int subsectionIndex) {
        TweetsListClassicFragment fragment = new TweetsListClassicFragment();
        // The section id and subsection index go through createBundle rather than through fields
        // set here.
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new TweetsListClassicRecyclerAdapter(context, sectionId);
    }

    @Override
    protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {
        // The detail intent is built from the whole loaded list and the tapped position, not from
        // the tapped tweet alone.
        startActivity(NavigationAndDetailsFactory.createTweetDetailIntent(mSectionId, getmItemsList(), position, getActivity()));
    }
}
