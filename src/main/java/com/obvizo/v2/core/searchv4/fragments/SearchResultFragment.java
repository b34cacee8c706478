/*
 * Builds a result list over a hidden empty-state cell, runs searches through the SearchManagerAPI
 * singleton and receives every answer in onAPIResponse as its callback. doSearchKeyword and
 * notifyPageSelected record the keyword and whether this tab is shown. A search runs only when the
 * adapter exists and the tab is current; otherwise mSearchPending holds it for later, and
 * onViewCreated picks up a keyword given before the view existed. Reaching the bottom of the list
 * asks for the next page of the last response, and mLoadingMore keeps that to one request at a
 * time.
 */
package com.obvizo.v2.core.searchv4.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.views.cells.GoneFishingCell;
import com.obvizo.v2.core.data.models.GBSearchResponseData;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.searchv4.adapters.SearchResultRecyclerAdapter;
import com.obvizo.v2.core.searchv4.data.SearchManagerAPI;
import com.obvizo.v2.core.searchv4.data.SearchType;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A search tab: the results of its type for the keyword, more at the list's end. Only the tab shown requests; another
 * tab requests when it is selected. A tap opens the item's detail in its section.
 */
public class SearchResultFragment extends Fragment implements SearchManagerAPI.OnSearchAPIResponse {

    /**
     * mSectionId and mTarget are read from the arguments in onCreateView; mKeyword stays null
     * until doSearchKeyword is called.
     */
    private String mSectionId;
    private String mTarget;
    private String mKeyword;
    /** The keyword is to be searched when the tab shows */
    private boolean mSearchPending;
    /**
     * Only doSearchKeyword can set this back to false; notifyPageSelected only ever sets it to
     * true.
     */
    private boolean mCurrentTab;
    private boolean mLoadingMore;
    /**
     * This is the latest page received, and loadMore needs it for the next-page value. search
     * clears it, so scrolling during a new search cannot load more pages of the old keyword.
     */
    private GBSearchResponseData mLastResponse;
    private SearchResultRecyclerAdapter mAdapter;
    private GoneFishingCell mEmptyCell;

    /**
     * Both values are stored in the arguments and read back in onCreateView, so a fragment the
     * system recreates keeps them.
     */
    public static SearchResultFragment newInstance(String sectionId, String target) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("sectionId", sectionId);
        args.putString("target", target);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSectionId = getArguments().getString("sectionId");
        mTarget = getArguments().getString("target");
        FrameLayout root = new FrameLayout(getContext());
        GBRecyclerView list = new GBRecyclerView(getContext());
        root.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mEmptyCell = new GoneFishingCell(getContext());
        mEmptyCell.initUI(getContext(), 0, 0, mSectionId);
        mEmptyCell.setVisibility(View.GONE);
        root.addView(mEmptyCell);

        // The kind of results is chosen by mapping the section's sorting-tabs setting for this
        // target to a SearchType. The activity's media controller is handed to the adapter as it
        // is at this moment.
        mAdapter = new SearchResultRecyclerAdapter(getContext(), mSectionId,
                SearchType.getSearchTypeByTypeValue(Settings.getGbsettingsSectionsSortingTabsType(mSectionId, mTarget)),
                MediaControllerCompat.getMediaController(getActivity()));
        mAdapter.setOnClickRecyclerAdapterViewListener((view, indicator, position) -> {
            // Every row's data is cast to GBItem. The detail opens on a one-item list at index 0,
            // under the item's own parent section rather than this search section.
            GBItem item = (GBItem) indicator.getObjectData();
            Intent detail = NavigationAndDetailsFactory.createDetailActivityIntentToDisplayItem(getActivity(), item.getParentSectionId(),
                    new ArrayList<>(Collections.singletonList(item)), 0);
            // When the factory returns no intent, the tap does nothing.
            if (detail != null) {
                startActivity(detail);
            }
        });
        list.setGBAdapter(mAdapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down. It stays
                // false on every further scroll event at the end, so loadMore must guard against
                // repeated calls.
                if (!recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A keyword already set, either before the view existed or kept across a view recreation,
        // is marked pending again, so the new view searches again once its tab is current.
        if (mKeyword != null) {
            mSearchPending = true;
        }
        if (mSearchPending && mCurrentTab) {
            search();
        }
    }

    /**
     * Searches the keyword now for the tab shown, when the tab is selected for the others.
     */
    public void doSearchKeyword(String keyword, boolean isCurrentTab) {
        mKeyword = keyword;
        mCurrentTab = isCurrentTab;
        mSearchPending = true;
        // A null adapter means the view is not built yet; in that case onViewCreated runs the
        // pending search later.
        if (isCurrentTab && mAdapter != null) {
            search();
        }
    }

    public void notifyPageSelected() {
        mCurrentTab = true;
        // A tab that was told about a keyword while hidden searches here, on its first selection
        // after that.
        if (mSearchPending && mAdapter != null) {
            search();
        }
    }

    private void search() {
        // Clearing the flag first stops later page selections from searching the same keyword
        // again. Clearing mLastResponse blocks loadMore until the first page for this keyword
        // arrives.
        mSearchPending = false;
        mLastResponse = null;
        SearchManagerAPI.getInstance().executeSearchRequest(mSectionId, mTarget, mKeyword, this, true);
    }

    /**
     * The next page, at the list's end.
     */
    private void loadMore() {
        // Four things are required: no request in flight, a page already received, and a next-page
        // value that is neither null nor the text "null". For example, a response whose next page
        // is "null" ends paging.
        if (!mLoadingMore && mLastResponse != null && mLastResponse.getNextPage() != null && !"null".equals(mLastResponse.getNextPage())) {
            mLoadingMore = true;
            SearchManagerAPI.getInstance().executeLoadMoreRequest(mLastResponse, this);
        }
    }

    @Override
    public void onAPIResponse(GBSearchResponseData response, boolean isLoadMore) {
        // An answer can arrive after the fragment has been removed; it is dropped then, before any
        // view is touched.
        if (!isAdded()) {
            return;
        }
        mLastResponse = response;
        // The flag is reset on any response, including a new search's first page.
        mLoadingMore = false;
        // The second argument is true for a new search's first page and false for a further page.
        mAdapter.addListData(response.getListItems(), !isLoadMore);
        // The empty cell shows only when the adapter holds no items after this response. For
        // example, an empty first page shows it, while an empty third page after 40 items leaves
        // it hidden.
        mEmptyCell.setVisibility(mAdapter.getGBItemsCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
