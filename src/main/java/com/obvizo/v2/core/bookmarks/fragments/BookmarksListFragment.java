/*
 * Builds a one-column list under the navbar from DataManager's favourites, a map from each saved
 * item to the id of the section it was saved from. onCreateView makes the adapter and its tap
 * handler, and onResume, which runs after it, fills the adapter and replaces what it held, so
 * favourites added or removed on a detail screen appear on return. Each entry is wrapped in a
 * BookmarkIndicator, which makes a classic cell, hides its icon and writes the item's title and
 * the section's title into it.
 */
package com.obvizo.v2.core.bookmarks.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.views.ArticleListClassicCell;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The favourites: one row per saved item, its title and its section's; a tap opens its detail in its section.
 * The list is read again each time the screen shows.
 */
public class BookmarksListFragment extends SimpleNavbarFragment {

    /**
     * One indicator per favourite entry. It is created in onCreateView and filled in onResume, so
     * onResume depends on onCreateView having run first.
     */
    private GBBaseRecyclerAdapter<Map.Entry<GBItem, String>> mAdapter;

    public static Fragment newInstance(String sectionId) {
        BookmarksListFragment fragment = new BookmarksListFragment();
        fragment.createBundle(sectionId, -1);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view carries the navbar; the list is added under it, and the base view, not the
        // list, is what the fragment returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        GBRecyclerView list = new GBRecyclerView(getContext());
        addContentUnderNavbar(list, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each addListData call wraps every entry in a BookmarkIndicator and hands them over in
        // one batch, so replace=true swaps the whole list in a single step.
        mAdapter = new GBBaseRecyclerAdapter<Map.Entry<GBItem, String>>(getContext(), mSectionId) {
            @Override
            public void addListData(List<Map.Entry<GBItem, String>> favorites, boolean replace) {
                List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
                for (Map.Entry<GBItem, String> favorite : favorites) {
                    indicators.add(new BookmarkIndicator(favorite));
                }
                addGBListIndicators(indicators, replace);
            }

            @Override
            public GBRecyclerLayoutManagerType getLayoutManagerType() {
                // A single linear column, one favourite per row.
                return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
            }

            @Override
            public int getGBColumnsCount() {
                return 1;
            }
        };
        // The entry's key is the item and its value is the section id. The detail screen gets a
        // one-item list with index 0, so it shows only this favourite and cannot page to the
        // others.
        mAdapter.setOnClickRecyclerAdapterViewListener((view, indicator, position) -> {
            Map.Entry<GBItem, String> favorite = ((BookmarkIndicator) indicator).getObjectData();
            Intent detail = NavigationAndDetailsFactory.createDetailActivityIntentToDisplayItem(getActivity(), favorite.getValue(),
                    new ArrayList<>(Collections.singletonList(favorite.getKey())), 0);
            // When the factory gives no intent for the section, the tap does nothing.
            if (detail != null) {
                startActivity(detail);
            }
        });
        list.setGBAdapter(mAdapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Copies the entry set into a new list and replaces the adapter's content; an empty map
        // gives an empty list.
        mAdapter.addListData(new ArrayList<>(DataManager.instance().getFavorites().entrySet()), true);
    }

    private static class BookmarkIndicator extends GBRecyclerViewIndicator<ArticleListClassicCell, Map.Entry<GBItem, String>, ArticleListClassicCell.ArticleListClassicCellUIParams> {

        BookmarkIndicator(Map.Entry<GBItem, String> favorite) {
            super(favorite);
        }

        @Override
        public ArticleListClassicCell getViewCell(Context context, ViewGroup parent) {
            return new ArticleListClassicCell(context);
        }

        @Override
        public void initCell(GBRecyclerViewHolder<ArticleListClassicCell> holder, ArticleListClassicCell.ArticleListClassicCellUIParams uiParams) {
            // The icon stays hidden because a favourite row shows only its two texts.
            holder.getView().initUI(uiParams);
            holder.getView().getIconView().setVisibility(View.GONE);
        }

        @Override
        public void refreshCell(GBRecyclerViewHolder<ArticleListClassicCell> holder, GBBaseRecyclerAdapter adapter, ArticleListClassicCell.ArticleListClassicCellUIParams uiParams, int position, int column) {
            // The title comes from the saved item; the subtitle is the title of the section it was
            // saved in.
            holder.getView().getTitleView().setText(getObjectData().getKey().getTitle());
            holder.getView().getSubtitleView().setText(Settings.getGbsettingsSectionsTitle(getObjectData().getValue()));
            // Every row except the last shows a divider. With 3 favourites, positions 0 and 1 show
            // one and position 2 does not.
            holder.getView().showDivider(position != adapter.getGBItemsCount() - 1);
        }

        @Override
        public ArticleListClassicCell.ArticleListClassicCellUIParams getUIParameters(String sectionId) {
            // The cell's look comes from the section's settings through generateParameters_2.
            return new ArticleListClassicCell.ArticleListClassicCellUIParams().generateParameters_2(sectionId);
        }
    }
}
