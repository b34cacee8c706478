/*
 * Shows one subsection's items in a GBRecyclerView. onCreateView builds the list, makes this class
 * the swipe layout's refresh and load-more callback, and calls loadData. Every load goes through
 * requestItems, which builds the request from the content source and asks DataManager for items.
 * The answer comes back in itemsRetrieved or itemsNotRetrieved. mItemsList holds all items
 * received so far, and mReplaceItems records whether the last answer replaced or extended it;
 * onUpdateAdapterData passes that flag to the adapter. An empty list swaps in the GoneFishing
 * adapter until items arrive.
 */
package com.obvizo.v2.core.common.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.adapters.GoneFishingRecyclerAdapter;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.swiperefresh.SwipeRefreshLayout;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.AdsModuleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A subsection's list of items: read from the section's content source through the DataManager, shown by the adapter
 * of the subclass, with pull to refresh, more items at the end of the list, and the "come back later" cell when empty.
 */
public abstract class AbsBaseListFragment extends SimpleMulticatListFragment implements IDataManager.ItemsListener, SwipeRefreshLayout.Callbacks {

    /** The sorting of the list ([SORT] in the request) */
    protected String mSortingName;

    /**
     * Final, so getmItemsList always hands out the same live list. It is cleared on a first page
     * and extended on load more.
     */
    private final ArrayList<GBItem> mItemsList = new ArrayList<>();
    private GBBaseRecyclerAdapter mRecyclerAdapter;
    private GBRecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Height of the parent frame's navbar plus its category view, used as top padding. It stays 0
     * when the parent is not a SimpleNavbarFragment.
     */
    private int mTopBarsHeight;
    /**
     * true when the last answer was a first page (initial load or refresh), false for load more;
     * read by onUpdateAdapterData.
     */
    private boolean mReplaceItems;

    /**
     * Must return the adapter for the subclass's cells. It is called once per onCreateView, and
     * the click listener is set on it afterwards.
     */
    protected abstract GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId);

    /**
     * Runs for the tapped cell before the ads module is told of the tap.
     */
    protected abstract void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_recyclerview_fragment, container, false);
        mRecyclerView = rootView.findViewById(R.id.list);
        mSwipeLayout = rootView.findViewById(R.id.swipe_layout);

        // Stays NONE unless the parent frame supplies its category template.
        SettingsConstants.CategoryTemplate categoryTemplate = SettingsConstants.CategoryTemplate.NONE;
        if (getParentFragment() instanceof SimpleNavbarFragment) {
            SimpleNavbarFragment frame = (SimpleNavbarFragment) getParentFragment();
            mTopBarsHeight = frame.getTopBarsHeight();
            categoryTemplate = frame.mCategoryTemplate;
            // The parent's navbar follows this list's scrolling.
            frame.attachNavbarToScroll(mRecyclerView);
        }
        mSwipeLayout.initUI(mSectionId, categoryTemplate, NavbarSettings.getGbsettingsNavbarPulltorefresh(), Settings.getGbsettingsLoadmoreTextcolor());
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setCallbacks(this);

        mRecyclerAdapter = generateAdapter(getActivity(), mSectionId);
        mRecyclerAdapter.setOnClickRecyclerAdapterViewListener((view, indicator, position) -> {
            processOnCellClick(view, indicator, position);
            // a tap counts towards the interstitial, shown over what it opened
            if (AdsModuleManager.getInstance().isModuleActivated()) {
                AdsModuleManager.getInstance().getBridgeImplementation().onUserAction(mSectionId);
            }
        });
        mRecyclerView.setGBAdapter(mRecyclerAdapter);
        // Zero margins but under the navbar, so the first cell starts below the top bars.
        setTemplateMargins(0, 0, 0, 0, true);

        // The first load starts only after the adapter and the swipe layout are ready, so the
        // answer finds both in place.
        loadData();
        return rootView;
    }

    /**
     * @param underNavbar true when the list starts under the navbar: its height is added to the top margin
     */
    public void setTemplateMargins(int left, int top, int right, int bottom, boolean underNavbar) {
        // With clipping off, cells draw through the padding and scroll under the navbar while the
        // first one rests below it. Example: top 0, underNavbar true and mTopBarsHeight 150 give a
        // top padding of 150.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(left, top + (underNavbar ? mTopBarsHeight : 0), right, bottom);
    }

    public GBBaseRecyclerAdapter getRecyclerAdapter() {
        return mRecyclerAdapter;
    }

    public ArrayList<GBItem> getmItemsList() {
        return mItemsList;
    }

    /**
     * Requests the subsection's (or the section's) content source, its [SORT] and [GROUP] tokens replaced.
     */
    private void requestItems(boolean isLoadMore, boolean useCache, boolean forceRefresh) {
        // Index -1 means the fragment shows the whole section, so the section's own content source
        // is used; otherwise the subsection's source is used.
        GBContentSource contentSource = mSubsectionIndex == -1 ? Settings.getGbsettingsSectionsContentsourceObject(mSectionId)
                : Settings.getGbsettingsSectionsSubsectionsContentsourceObject(mSectionId, mSubsectionIndex);
        // An invalid source stops any refresh spinner and sends no request, so neither listener
        // callback follows.
        if (!contentSource.isValid()) {
            mSwipeLayout.setRefreshing(false);
            return;
        }
        // [SORT] becomes the sorting name, or is removed when no valid name is set.
        String request = contentSource.getRequestString().replace("[SORT]", Utils.isStringValid(mSortingName) ? mSortingName : "");
        // [GROUP] is filled only for a subsection, with its ids from Settings. A section-level
        // request keeps any [GROUP] token unchanged.
        if (mSubsectionIndex != -1) {
            request = request.replace("[GROUP]", Settings.getGbsettingsSectionsSubsectionsIds(mSectionId, mSubsectionIndex));
        }
        // This fragment is passed as the listener, along with the load-more, cache and
        // force-refresh flags and the source's geolocation choice.
        DataManager.instance().getItems(this, request, mSectionId, mSubsectionIndex, null, isLoadMore, useCache, forceRefresh, false,
                contentSource.useGeoloc());
    }

    /**
     * Reads the first page of the list (from the cache when there is one).
     */
    protected void loadData() {
        // First page, cache allowed, no forced refresh.
        requestItems(false, true, false);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh skips the cache and forces a new first page.
        requestItems(false, false, true);
    }

    @Override
    public void onLoadMore() {
        // Next page, cache allowed.
        requestItems(true, true, false);
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer itemsContainer) {
        // The answer can arrive after the fragment has left its activity; then no view is touched.
        if (!isAdded()) {
            return;
        }
        mSwipeLayout.setRefreshing(false);
        // Any answer other than load more replaces the list: clear first, then append.
        mReplaceItems = !itemsContainer.isLoadMore;
        if (mReplaceItems) {
            mItemsList.clear();
        }
        mItemsList.addAll(itemsContainer.items);
        // When there is nothing to show, the GoneFishing adapter is swapped in and the item
        // adapter is left unchanged. This happens for an empty first page, or for an empty
        // load-more page when the list was already empty.
        if (mItemsList.isEmpty()) {
            mRecyclerView.setGBAdapter(new GoneFishingRecyclerAdapter(getActivity(), mSectionId));
            return;
        }
        // Puts the item adapter back after an empty state was shown.
        if (mRecyclerView.getAdapter() != mRecyclerAdapter) {
            mRecyclerView.setGBAdapter(mRecyclerAdapter);
        }
        // Only the new items go to the adapter, and mReplaceItems tells it whether to replace or
        // append. The copy is a List<Object> to fit the adapter's method.
        onUpdateAdapterData(new ArrayList<Object>(itemsContainer.items));
        // An empty page turns load more off; a page with items turns it back on.
        mSwipeLayout.setLoadMoreEnabled(!itemsContainer.items.isEmpty());
    }

    @Override
    public void itemsNotRetrieved() {
        // A failure keeps the items already shown; only an empty list gets the GoneFishing cell.
        if (isAdded()) {
            mSwipeLayout.setRefreshing(false);
            if (mItemsList.isEmpty()) {
                mRecyclerView.setGBAdapter(new GoneFishingRecyclerAdapter(getActivity(), mSectionId));
            }
        }
    }

    /**
     * Hands the items received to the adapter: they replace the list, or follow it for more items.
     */
    protected void onUpdateAdapterData(List<Object> items) {
        mRecyclerAdapter.addListData(items, mReplaceItems);
    }
}
