/*
 * Turns a list of users into rows for a single-column linear recycler list. The sorting name given
 * at construction fixes whether rows show distance, date or neither. addListData wraps each user
 * in a classic indicator carrying those two flags and hands the batch to the base adapter, which
 * either replaces or extends the current rows according to the caller's flag.
 */
package com.obvizo.v2.core.users.v1.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.users.v1.list.indicators.UsersListClassicIndicator;

import java.util.ArrayList;
import java.util.List;

public class UsersListClassicRecyclerAdapter extends GBBaseRecyclerAdapter<GBUser> {

    private boolean mShowDistance;
    private boolean mShowDate;

    public UsersListClassicRecyclerAdapter(Context pContext, String pSectionid, String pSortingName) {
        super(pContext, pSectionid);
        initInfosDisplayModeWithSortingName(pSortingName);
    }

    @Override
    public void addListData(List<GBUser> pList, boolean pClearPreviousData){
        final List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
        // Entries that are not GBUser are skipped instead of failing the cast.
        for(Object user : pList){
            if(user instanceof GBUser) {
                indicators.add(new UsersListClassicIndicator((GBUser) user, mShowDistance, mShowDate));
            }
        }
        addGBListIndicators(indicators, pClearPreviousData);
    }

    @Override
    public int getGBColumnsCount() {
        return 1;
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }

    /**
     * Exact, case-sensitive match: "nearby" shows distance only, "recents" shows date only, and
     * null or any other name shows neither.
     */
    private void initInfosDisplayModeWithSortingName(String pSortingName){
        if (pSortingName != null) {
            if (pSortingName.contentEquals("nearby")) {
                mShowDistance = true;
                mShowDate = false;
            } else if (pSortingName.contentEquals("recents")) {
                mShowDistance = false;
                mShowDate = true;
            } else {
                mShowDistance = false;
                mShowDate = false;
            }
        } else {
            mShowDistance = false;
            mShowDate = false;
        }
    }
}
