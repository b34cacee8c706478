/*
 * Single-column user list page that builds its request from the section or subsection content
 * source, fetches users through the shared data manager and opens a user detail screen on tap.
 * newInstance sets the section, subsection position, sorting target and map listener. The sorting
 * name both fills the request and chooses the adapter's distance or date display. When items
 * arrive they are forwarded with the subsection index and sorting name to the map listener, if one
 * is set.
 */
package com.obvizo.v2.core.users.v1.list.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.core.users.v1.list.adapters.UsersListClassicRecyclerAdapter;
import com.obvizo.v2.core.users.v1.list.adapters.UsersListPagerAdapter;
import com.obvizo.v2.data.Settings;

public class UsersListClassicFragment extends AbsBaseListFragment {

    private UsersListPagerAdapter.UsersListMapListener mListener;

    public static UsersListClassicFragment newInstance(String pSectionId, int pSubsectionPosition, String pSortingTarget, UsersListPagerAdapter.UsersListMapListener listener) {
        final UsersListClassicFragment fragment = new UsersListClassicFragment();
        fragment.createBundle(pSectionId, pSubsectionPosition);
        // Unlike section and subsection, which go through createBundle, the listener and sorting
        // name are set as plain fields.
        fragment.mListener = listener;
        fragment.mSortingName = pSortingTarget;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // Left, top and right margins come from section settings; the bottom margin also gets the
        // floating button list padding added.
        setTemplateMargins(Settings.getGbsettingsSectionsMarginLeft(mSectionId, true),
                Settings.getGbsettingsSectionsMarginTop(mSectionId, true),
                Settings.getGbsettingsSectionsMarginRight(mSectionId, true),
                Settings.getGbsettingsSectionsMarginBottom(mSectionId, true) + getResources().getDimensionPixelOffset(R.dimen.floatingbutton_list_bottom_padding), true);

        return rootView;
    }

    @Override
    protected void loadData() {
        // -1 means no subsection, so the section's own content source is used; otherwise the
        // subsection's source is read.
        GBContentSource contentSource = (mSubsectionIndex == -1)? Settings.getGbsettingsSectionsContentsourceObject(mSectionId) : Settings.getGbsettingsSectionsSubsectionsContentsourceObject(mSectionId, mSubsectionIndex);

        // An invalid source sends no request and leaves the list as it is.
        if (!contentSource.isValid()) {
            return;
        }

        // [SORT] is replaced by the sorting name, or removed when the name is not valid; e.g.
        // "users?sort=[SORT]" with "nearby" becomes "users?sort=nearby".
        String requestString = contentSource.getRequestString().replace("[SORT]", Utils.isStringValid(mSortingName) ? mSortingName : "");

        // [GROUP] is filled with the subsection ids only when a subsection is set; with -1 the
        // placeholder is left untouched.
        requestString = mSubsectionIndex != -1 ? requestString.replace("[GROUP]", Settings.getGbsettingsSectionsSubsectionsIds(mSectionId, mSubsectionIndex)) : requestString;

        // The first flag is true here and false in onRefresh; the remaining flags are the same in
        // both calls.
        DataManager.instance().getItems(this, requestString, mSectionId, mSubsectionIndex, mSortingName, true, false, true, false, true);
    }

    @Override
    public void onRefresh() {
        // The refresh is tracked as a section event under the section title before the request is
        // rebuilt the same way as in loadData.
        StatsManager.getInstance().trackEvent("section", "Refreshed", Settings.getGbsettingsSectionsTitle(mSectionId));

        GBContentSource contentSource = (mSubsectionIndex == -1)? Settings.getGbsettingsSectionsContentsourceObject(mSectionId) : Settings.getGbsettingsSectionsSubsectionsContentsourceObject(mSectionId, mSubsectionIndex);

        if (!contentSource.isValid()) {
            return;
        }

        String requestString = contentSource.getRequestString().replace("[SORT]", Utils.isStringValid(mSortingName) ? mSortingName : "");
        requestString = mSubsectionIndex != -1 ? requestString.replace("[GROUP]", Settings.getGbsettingsSectionsSubsectionsIds(mSectionId, mSubsectionIndex)) : requestString;

        DataManager.instance().getItems(this, requestString, mSectionId, this.mSubsectionIndex, mSortingName, false, false, true, false, true);
    }

    @Override
    protected void processOnCellClick(View pClickView, GBRecyclerViewIndicator pClickIndicator, int pPosition) {
        // The detail screen receives the whole loaded list and the tapped position, then the
        // lateral forward transition is applied.
        startActivity(NavigationAndDetailsFactory.createUserDetailIntent(mSectionId, getmItemsList(), pPosition, getActivity()));
        NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);

    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context pContext, String pSectionID) {
        return new UsersListClassicRecyclerAdapter(pContext, pSectionID, mSortingName);
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer pItemsContainer) {
        // The base class handles the items first, then the current item list is passed to the map
        // listener together with the subsection and sorting name.
        super.itemsRetrieved(pItemsContainer);
        if (mListener != null) {
            mListener.refreshMapPoints(getmItemsList(), mSubsectionIndex, mSortingName);
        }
    }
}
