/*
 * Supplies the page fragments of a user-list section, one per sorting target when at least two are
 * enabled, otherwise one per subsection. Each page is a grid or classic user-list fragment chosen
 * by template type and given the map listener so loaded items can be pushed to a map.
 * refreshPagerWithTabs records the selected subsection. With several sorting targets, getItem
 * rebuilds pages for that subsection and getItemPosition returns POSITION_NONE so the pager
 * recreates them.
 */
package com.obvizo.v2.core.users.v1.list.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obvizo.v2.core.common.adapters.GBFragmentStatePagerAdapter;
import com.obvizo.v2.core.common.fragments.SimpleMulticatListFragment;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.users.v1.list.fragments.UsersListClassicFragment;
import com.obvizo.v2.core.users.v1.list.fragments.UsersListGridFragment;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.List;

public class UsersListPagerAdapter extends GBFragmentStatePagerAdapter {

    private List<String> mSortingTargets;
    private UsersListMapListener mUserListMapListener;
    /**
     * Subsection shared by all pages when sorting targets form the tabs; -1 means no subsection.
     */
    private int mCurrentSubsection;

    public UsersListPagerAdapter(FragmentManager pFm, String pSectionId, SettingsConstants.TemplateType pTemplateType,
                                 UsersListMapListener usersListMapListener){
        super(pFm, pSectionId, pTemplateType, SettingsConstants.ModuleType.USERLIST);
        mUserListMapListener = usersListMapListener;
        mSortingTargets = Settings.getGbsettingsSectionsSortingTargetsEnabled(pSectionId);
    }

    public void refreshPagerWithTabs(int subsection) {
        mCurrentSubsection = subsection;
    }

    @Override
    public int getCount() {
        // Two or more targets each become a page, e.g. ["alpha", "nearby"] gives 2 pages; with 0
        // or 1 target the page count falls back to the subsection count.
        return mSortingTargets.size() > 1 ? mSortingTargets.size() : mSubsectionsCount;
    }

    @Override
    public Fragment createFragmentTemplate(String pSectionId, int pSubsectionPosition, SettingsConstants.TemplateType templateType, int pPosition) {
        Fragment fragment;
        // Without subsections the stored index becomes -1, which is then passed on as the
        // fragment's subsection.
        if (!hasSubsections) {
            mCurrentSubsection = -1;
        }
        // Several targets: the page position picks the sorting target and every page uses the
        // current subsection. One target: it sorts every page and the position selects the
        // subsection. None: "alpha" is used.
        if (mSortingTargets.size() > 1 ) {
            fragment = createUserFragment(mSectionId, mCurrentSubsection, mSortingTargets.get(pPosition), mTemplateType);
        } else if (mSortingTargets.size() == 1) {
            fragment = createUserFragment(mSectionId, hasSubsections? pPosition : -1, mSortingTargets.get(0), mTemplateType);
        } else {
            fragment = createUserFragment(mSectionId, hasSubsections? pPosition : -1, "alpha", mTemplateType);
        }
        return fragment;
    }

    private Fragment createUserFragment(String pSectionId, int pPosition, String pSortingTarget, SettingsConstants.TemplateType templateType) {
        // Only USER_LIST_GRID yields the grid fragment; every other template gets the classic one.
        switch (templateType) {
            case USER_LIST_GRID:
                return UsersListGridFragment.newInstance(pSectionId, pPosition, pSortingTarget, mUserListMapListener);

            default:
                return UsersListClassicFragment.newInstance(pSectionId, pPosition, pSortingTarget, mUserListMapListener);
        }
    }

    @Override
    public Fragment getItem(int pPosition) {
        Fragment fragment = super.getItem(pPosition);

        // The base page is replaced only when it is a SimpleMulticatListFragment and a subsection
        // has been selected, so the page is rebuilt for that subsection.
        if (hasSubsections && (mSortingTargets.size() > 1) && (mCurrentSubsection >= 0)) {
            if (fragment instanceof SimpleMulticatListFragment){
                fragment = createFragmentTemplate(mSectionId, mCurrentSubsection, mTemplateType, pPosition);
            }
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
        // newly selected subsection takes effect.
        return (mSortingTargets.size() > 1) ? POSITION_NONE : super.getItemPosition(object);
    }

    public interface UsersListMapListener {
        void refreshMapPoints(ArrayList<GBItem> itemsList, int subsectionIndex, String sortingTarget);
    }
}
