/*
 * Shows a section's coupons in a one-column list, either the available coupons fetched page by
 * page or the user's saved coupons. Each load goes through load, which marks a request in flight
 * and asks GBCouponingApiManager. The answer comes back to onSuccessResponse or onFailedResponse,
 * which update the paging state, refill the adapter and choose between the list, the empty view
 * and the gone-fishing cell. The scroll listener, the star button, the coupons-updated receiver
 * and onCreateView all call load, and they share mShowSaved, mNextPage and mLoading.
 */
package com.obvizo.v2.core.couponing.list.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.navbar.views.CommonNavbarButton;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.cells.GoneFishingCell;
import com.obvizo.v2.core.couponing.data.GBCouponingApiManager;
import com.obvizo.v2.core.couponing.data.GBCouponingResponse;
import com.obvizo.v2.core.couponing.detail.activities.CouponingDetailActivity;
import com.obvizo.v2.core.couponing.favorites.indicators.CouponingFavoriteItemIndicator;
import com.obvizo.v2.core.couponing.historical.activities.CouponingHistoricalActivity;
import com.obvizo.v2.core.couponing.list.indicators.CouponingListClassicItemIndicator;
import com.obvizo.v2.core.couponing.views.CouponingListEmptyView;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * A coupons section: the coupons the user may use, by page as the list scrolls to its end, or the saved ones (the
 * navbar's star, for a logged-in user); the navbar's other button opens the redeemed coupons. A tap opens the coupon,
 * and a redeem reloads the list.
 */
public class CouponingListClassicFragment extends SimpleNavbarFragment implements GBCouponingApiManager.OnCouponingApiResponseListener {

    private CouponsAdapter mAdapter;
    private GBRecyclerView mList;
    private CouponingListEmptyView mEmptyView;
    private GoneFishingCell mGoneFishingCell;
    /**
     * Which list is shown: false for the paged available coupons, true for the saved ones. The
     * star button flips it, and answers for the other list are dropped.
     */
    private boolean mShowSaved;
    /**
     * Page to request when the list reaches its end, taken from the last successful answer. It is
     * -1 before any answer, and any value of 0 or below stops the scroll paging.
     */
    private int mNextPage = -1;
    /**
     * True while a request is in flight, so the scroll listener sends no second page request. It
     * stays true after a cached answer until the network answer arrives.
     */
    private boolean mLoading;

    /**
     * Reloads the first page of whichever list is shown when the coupon manager broadcasts a
     * coupons update, for example after a redeem.
     */
    private final BroadcastReceiver mCouponsUpdated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load(1);
        }
    };

    public static Fragment newInstance(String sectionId) {
        CouponingListClassicFragment fragment = new CouponingListClassicFragment();
        fragment.createBundle(sectionId, -1);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLocalCategoryEnabled = false;
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot, so the layout's children are added to the base class's
        // content view and are looked up there.
        View content = inflater.inflate(R.layout.couponing_historical_list_layout, getContentView(), true);
        mList = content.findViewById(R.id.list);
        mEmptyView = content.findViewById(R.id.viewCouponingListTemplateEmptyView);
        mGoneFishingCell = content.findViewById(R.id.viewGoneFishingCell);
        // A top padding of the navbar's height keeps the first row from starting under the navbar.
        mList.setPadding(0, mNavbar.getNavBarHeight(), 0, 0);
        // The title font serves both lines; the subtitle colour is applied to the subtitle only.
        mEmptyView.setupUI(Settings.getGbsettingsSectionsTitlefont(mSectionId), Settings.getGbsettingsSectionsTitlefont(mSectionId),
                Settings.getGbsettingsSectionsSubtitlefontColor(mSectionId), Settings.getGbsettingsSectionsListbackgroundcolor(mSectionId));
        mEmptyView.setTitleText(Languages.getNoCoupon());
        mEmptyView.setSubtTitleText(Languages.getComeBackLater());

        mAdapter = new CouponsAdapter(getContext(), mSectionId);
        // A tap opens the coupon's detail screen, passing its id as a string; every indicator in
        // this adapter holds a GBCoupon.
        mAdapter.setOnClickRecyclerAdapterViewListener((view, indicator, position) ->
                CouponingDetailActivity.startActivity(getActivity(), mSectionId, String.valueOf(((GBCoupon) indicator.getObjectData()).getId())));
        mList.setGBAdapter(mAdapter);
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Asks for the next page only when all of these hold: the available list is shown,
                // no request is in flight, a next page is left and the list cannot scroll further
                // down. For example, mNextPage 3 at the bottom with mLoading false gives load(3).
                // The saved list never pages.
                if (!mShowSaved && !mLoading && mNextPage > 0 && !recyclerView.canScrollVertically(1)) {
                    load(mNextPage);
                }
            }
        });
        attachNavbarToScroll(mList);

        // The history icon opens the redeemed coupons of this section.
        mNavbar.addRightButton(CommonNavbarButton.createIconButton(getContext(), mSectionId, R.drawable.navbar_history),
                v -> CouponingHistoricalActivity.startActivity(getActivity(), mSectionId));
        mNavbar.addRightButton(CommonNavbarButton.createIconButton(getContext(), mSectionId, R.drawable.navbar_saved), v -> {
            // Turning the saved list on needs a logged-in user; otherwise the login screen opens
            // and nothing changes. Turning it off is always allowed.
            if (!mShowSaved && !GBApiUserManager.instance().isLoggedIn()) {
                Utils.startingLoggedinUsersActivity(getActivity(), mSectionId);
                return;
            }
            mShowSaved = !mShowSaved;
            // The icon's selected state mirrors which list is shown, and the newly shown list
            // starts from its first page.
            v.setSelected(mShowSaved);
            load(1);
        });

        // Registered with the view and removed in onDestroyView, so updates stop reaching this
        // fragment once its view is gone.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mCouponsUpdated, new IntentFilter(GBCouponingApiManager.BROADCAST_ACTION_UPDATE_COUPONS));
        load(1);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mCouponsUpdated);
        super.onDestroyView();
    }

    /**
     * Loads the page of the available coupons (the first one from the cache first), or the saved coupons.
     */
    private void load(int page) {
        // Set before the request so the scroll listener waits for its answer.
        mLoading = true;
        GBCouponingApiManager manager = GBCouponingApiManager.getInstance(getActivity());
        if (mShowSaved) {
            // The saved coupons come in one request, so the page number is not passed here.
            manager.getUserFavoriteCoupons(mSectionId, getActivity(), false, this);
        } else {
            // Only page 1 passes true for the cache flag, so later pages are requested without a
            // cached answer first.
            manager.getUserAvailableCoupons(getActivity(), mSectionId, null, page == 1, null, null, this, page);
        }
    }

    @Override
    public void onSuccessResponse(GBCouponingApiManager.RequestType requestType, GBCouponingResponse response, boolean fromCache) {
        // Drops answers that arrive after the fragment is detached or that belong to the other
        // list. For example, if the star is turned on while an available page is loading, that
        // answer's request type is not GET_USER_FAVORITE_COUPONS; false differs from mShowSaved
        // true, so the answer is ignored.
        if (!isAdded() || (requestType == GBCouponingApiManager.RequestType.GET_USER_FAVORITE_COUPONS) != mShowSaved) {
            return;
        }
        // A cached answer keeps mLoading true, because the network answer for the same page is
        // still to come; only that answer lets paging go on.
        mLoading = fromCache;
        mNextPage = response.getNextPage();
        mAdapter.mSaved = mShowSaved;
        // A missing list counts as no coupons. initMode is true for the saved list and for a first
        // page, and false for later pages.
        mAdapter.addListData(response.getResponseListObjects() != null ? response.getResponseListObjects() : new ArrayList<>(),
                mShowSaved || response.isFirstPage());
        showEmptyOrList(false);
    }

    @Override
    public void onFailedResponse(GBCouponingApiManager.RequestType requestType, GBCouponingResponse response) {
        if (!isAdded()) {
            return;
        }
        // Clearing mLoading while mNextPage stays unchanged lets the next scroll to the end retry
        // the same page.
        mLoading = false;
        // Only an HTTP 410 answer shows the gone-fishing cell. Any other failure, or a null
        // response, keeps the list with its current rows.
        showEmptyOrList(response != null && response.getHttpResponseCode() == 410);
    }

    /**
     * Shows either the gone-fishing cell or the list, never both; the empty view shows over the
     * list only when the list has no rows. For example, gone false with 0 items shows the list and
     * the empty view, while gone true hides both.
     */
    private void showEmptyOrList(boolean gone) {
        if (gone) {
            // The cell is set up only when it is about to be shown.
            mGoneFishingCell.initUI(getActivity(), 0, 0, mSectionId);
        }
        mGoneFishingCell.setVisibility(gone ? View.VISIBLE : View.GONE);
        mList.setVisibility(gone ? View.GONE : View.VISIBLE);
        mEmptyView.setVisibility(!gone && mAdapter.getGBItemsCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The coupons as list rows, or as saved rows.
     */
    private static class CouponsAdapter extends GBBaseRecyclerAdapter<GBCoupon> {

        /**
         * Chooses the row type that addListData builds. The fragment sets it before each call, so
         * the rows match the list being added.
         */
        private boolean mSaved;

        CouponsAdapter(Context context, String sectionId) {
            super(context, sectionId);
        }

        @Override
        public void addListData(List<GBCoupon> coupons, boolean initMode) {
            // Wraps each coupon, in the answer's order, in a saved-coupon indicator or a classic
            // list indicator, then passes them to the base adapter with initMode.
            List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
            for (GBCoupon coupon : coupons) {
                indicators.add(mSaved ? new CouponingFavoriteItemIndicator(coupon) : new CouponingListClassicItemIndicator(coupon));
            }
            addGBListIndicators(indicators, initMode);
        }

        @Override
        public GBRecyclerLayoutManagerType getLayoutManagerType() {
            // Rows are laid out by a linear layout manager in a single column.
            return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
        }

        @Override
        public int getGBColumnsCount() {
            return 1;
        }
    }
}
