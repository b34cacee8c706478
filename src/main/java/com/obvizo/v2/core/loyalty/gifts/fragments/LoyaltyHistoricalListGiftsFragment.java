/*
 * Fills a full-screen page with the user's historical gifts. onCreateView turns the navbar into a
 * back-button page, adds a GBRecyclerView and, over it, a centred empty-state text that starts
 * hidden. onResume requests the historical gifts from LoyaltyManager, replaces the adapter's data
 * and shows the empty text when the list is empty or the request fails.
 */
package com.obvizo.v2.core.loyalty.gifts.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.navbar.views.CommonNavbarButton;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.loyalty.GBGiftDetail;
import com.obvizo.v2.core.loyalty.data.LoyaltyManager;
import com.obvizo.v2.core.loyalty.gifts.adapters.LoyaltyHistoricalGiftsRecyclerAdapter;

import java.util.List;

/**
 * The user's used and expired gifts, under a navbar with a back button; a text says when there is none. It is loaded
 * each time it shows (after the login the activity may have asked for).
 */
public class LoyaltyHistoricalListGiftsFragment extends SimpleNavbarFragment {

    private LoyaltyHistoricalGiftsRecyclerAdapter mAdapter;
    private GBTextView mEmptyText;

    public static Fragment newInstance(String sectionId) {
        LoyaltyHistoricalListGiftsFragment fragment = new LoyaltyHistoricalListGiftsFragment();
        fragment.createBundle(sectionId, -1);
        return fragment;
    }

    @Override
    protected boolean isNavbarCollapsed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView, so the value is already in place while the base class
        // builds the view.
        mLocalCategoryEnabled = false;
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mNavbar.setTitle(Languages.getLoyaltyHistory(), false);
        // The right buttons and the menu button are removed so only the back button added below is
        // left. mMenuButton may be null, hence the check.
        mNavbar.removeRightButtons();
        if (mMenuButton != null) {
            mMenuButton.setVisibility(View.GONE);
        }
        // Back closes the hosting activity itself rather than going back inside it.
        mNavbar.addLeftButton(CommonNavbarButton.createBackButton(getContext(), mSectionId), v -> getActivity().finish());

        GBRecyclerView list = new GBRecyclerView(getContext());
        mAdapter = new LoyaltyHistoricalGiftsRecyclerAdapter(getContext(), mSectionId);
        list.setGBAdapter(mAdapter);
        addContentUnderNavbar(list, ViewGroup.LayoutParams.MATCH_PARENT);
        mEmptyText = new GBTextView(getContext());
        mEmptyText.setText(Languages.getNoGiftUsed());
        mEmptyText.setVisibility(View.GONE);
        // Added straight to the content view, not under the navbar, with FrameLayout params and
        // CENTER gravity, so it sits in the middle on top of the list.
        getContentView().addView(mEmptyText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, so the list comes back up to date whenever the page is shown
        // again.
        LoyaltyManager.instance().getUserHistoricalGifts(new LoyaltyManager.LoyaltyListener<List<GBGiftDetail>>() {
            @Override
            public void onLoyaltySuccess(List<GBGiftDetail> gifts) {
                mAdapter.addListData(gifts, true);
                // An empty result shows the text. A failure shows it too, but leaves whatever data
                // the adapter already held.
                mEmptyText.setVisibility(gifts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onLoyaltyFailed(String message) {
                mEmptyText.setVisibility(View.VISIBLE);
            }
        });
    }
}
