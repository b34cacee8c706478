/*
 * Displays a section's redeemed coupons under a collapsed navbar that has a back button. The views
 * are built once and reused. Each resume asks GBCouponingApiManager for the user's redeemed
 * coupons, with this fragment as the listener. A successful answer fills the adapter, while a 410
 * status swaps the list for the gone-fishing cell. After a success, or after any other failure,
 * updateEmptyListInfo shows the empty view whenever the adapter holds no items.
 */
package com.obvizo.v2.core.couponing.historical.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.navbar.views.CommonNavbarButton;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.views.cells.GoneFishingCell;
import com.obvizo.v2.core.couponing.data.GBCouponingApiManager;
import com.obvizo.v2.core.couponing.data.GBCouponingResponse;
import com.obvizo.v2.core.couponing.historical.adapters.CouponingListHistoricalRecyclerAdapter;
import com.obvizo.v2.core.couponing.views.CouponingListEmptyView;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

public class CouponingHistoricalListFragment extends SimpleNavbarFragment implements GBCouponingApiManager.OnCouponingApiResponseListener {

    private static final String TAG = CouponingHistoricalListFragment.class.getSimpleName();

    private static final String ARG_SECTION_ID = "sectionId";
    private String mSectionId;
    private GBRecyclerView mRecyclerView;
    private CouponingListHistoricalRecyclerAdapter mRecyclerAdapter;
    private GoneFishingCell mGoneFishingCell;

    private ViewGroup viewMainContainer;
    private ViewGroup viewParentView;
    private CouponingListEmptyView viewCouponingEmptyView;

    /**
     * The section id travels in the arguments, which the fragment framework keeps across
     * recreation; onCreate reads it back.
     */
    public static CouponingHistoricalListFragment newInstance(String sectionId) {
        CouponingHistoricalListFragment fragment = new CouponingHistoricalListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SECTION_ID, sectionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() !=null)
            mSectionId = getArguments().getString(ARG_SECTION_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes a later onCreateView on the same instance return the hierarchy already built
        // instead of inflating and wiring it again.
        if (viewMainContainer == null) {
            // Set before the parent's onCreateView runs.
            mLocalCategoryEnabled = false;
            viewParentView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
            // With attachToRoot true, inflate returns the content view itself rather than the
            // inflated layout. The lookups below therefore search the whole content view.
            viewMainContainer = (ViewGroup)inflater.inflate(R.layout.couponing_historical_list_layout, getContentView(), true);
            mRecyclerView = viewMainContainer.findViewById(R.id.list);
            viewCouponingEmptyView = viewMainContainer.findViewById(R.id.viewCouponingListTemplateEmptyView);
            mGoneFishingCell = (GoneFishingCell) viewMainContainer.findViewById(R.id.viewGoneFishingCell);

            // Reusing an existing adapter keeps the rows already loaded.
            if (mRecyclerAdapter == null)
                mRecyclerAdapter = new CouponingListHistoricalRecyclerAdapter(getActivity(), mSectionId);
            mRecyclerView.setGBAdapter(mRecyclerAdapter);

            viewCouponingEmptyView.setupUI(Settings.getGbsettingsSectionsHistoricalTitleFont(mSectionId), Settings.getGbsettingsSectionsHistoricalSubtitleFont(mSectionId), Settings.getGbsettingsSectionsHistoricalInfosFont(mSectionId).getColor(), Settings.getGbsettingsSectionsHistoricalListbackgroundColor(mSectionId));
            viewCouponingEmptyView.setTitleText(Languages.getNoCouponRedeemed());
            viewCouponingEmptyView.setSubtTitleText(Languages.getComeBackLater());

            // The navbar height is added so the first row starts below the navbar. For example, a
            // 16 px section margin and a 56 px navbar give 72 px of top padding.
            int couponingMarginTopInPx = Settings.getGbsettingsSectionsMarginTop(mSectionId, true) + mNavbar.getNavBarHeight();
            int couponingMarginBottomInPx = Settings.getGbsettingsSectionsMarginBottom(mSectionId, true);
            int couponingMarginRightInPx = Settings.getGbsettingsSectionsMarginRight(mSectionId, true);
            int couponingMarginLeftInPx = Settings.getGbsettingsSectionsMarginLeft(mSectionId, true);
            mRecyclerView.setPadding(couponingMarginLeftInPx, couponingMarginTopInPx, couponingMarginRightInPx, couponingMarginBottomInPx);

            mNavbar.setTitle(Languages.getHistoricalCoupons(),false);
            mNavbar.removeRightButtons();
            // The menu button may be absent, hence the null check.
            if (mMenuButton != null)
                mMenuButton.setVisibility(View.GONE);

            mNavbar.addLeftButton( CommonNavbarButton.createBackButton(getContext(), mSectionId),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finish on the host activity also plays its back transition.
                        getActivity().finish();
                    }
                });

            attachNavbarToScroll(mRecyclerView);
        }
        return viewParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // after the login that the activity's gate may have opened
        GBCouponingApiManager.getInstance(getContext()).getUserRedeemedCoupons(mSectionId, true, CouponingHistoricalListFragment.this);
    }

    @Override
    protected boolean isNavbarCollapsed() {
        return true;
    }

    @Override
    public void onSuccessResponse(GBCouponingApiManager.RequestType type, GBCouponingResponse response, boolean isRefreshing) {
        // Only redeemed-coupon answers with a body fill the list.
        if (type != null && type == GBCouponingApiManager.RequestType.GET_USER_REDEEMED_COUPONS && response != null) {
            List<GBCoupon> couponingHistoricalListIndicators = new ArrayList<GBCoupon>();
            if (response.getResponseListObjects() != null) {
                for (Object responseItem : response.getResponseListObjects()) {
                    // Entries that are not GBCoupon are skipped. A list with no coupons therefore
                    // yields an empty batch, and the empty view then appears.
                    if (responseItem instanceof GBCoupon)
                        couponingHistoricalListIndicators.add((GBCoupon) responseItem);
                }
            }
            mRecyclerAdapter.addListData(couponingHistoricalListIndicators, true);
        }
        // Runs after every success, including other request types and null responses.
        updateEmptyListInfo();
    }

    @Override
    public void onFailedResponse(GBCouponingApiManager.RequestType type, GBCouponingResponse response) {
        GBLog.e(TAG, "onFailedResponse: " + type.name());

        // HTTP 410 Gone: the section is no longer available
        if (response != null && response.getHttpResponseCode() == 410) {
            processGoneFishingLayout();
        } else {
            updateEmptyListInfo();
        }
    }

    public void updateEmptyListInfo() {
        // Does nothing until onCreateView has created the empty view.
        if (viewCouponingEmptyView != null) {
            int VisibilityValue = View.GONE;
            // A null adapter or zero items shows the empty view. For example, a response with 0
            // coupons makes it VISIBLE, and one with 3 hides it.
            if (mRecyclerAdapter != null && mRecyclerAdapter.getGBItemsCount() > 0) {
                VisibilityValue = View.GONE;
            } else {
                VisibilityValue = View.VISIBLE;
            }
            viewCouponingEmptyView.setVisibility(VisibilityValue);
        }
    }

    private void processGoneFishingLayout() {
        mGoneFishingCell.initUI(getActivity(), 0, 0, mSectionId);
        // Hides both the list and the empty view, so only the gone-fishing cell remains on screen.
        mGoneFishingCell.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        viewCouponingEmptyView.setVisibility(View.GONE);
    }
}
