/*
 * Builds grid cells for a user list in a recycler view, with three columns on big screens and two
 * otherwise. The constructor stores the screen-size flag and derives the distance and date flags
 * from the sorting name. addListData then wraps each user in a grid indicator carrying all three
 * flags and passes the batch to the base adapter.
 */
package com.obvizo.v2.core.users.v1.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.users.v1.list.indicators.UsersListGridIndicator;

import java.util.ArrayList;
import java.util.List;

public class UsersListGridRecyclerAdapter extends GBBaseRecyclerAdapter<GBUser> {

    private boolean mIsBigScreen;
    private boolean mShowDistance;
    private boolean mShowDate;

    public UsersListGridRecyclerAdapter(Context context, String sectionid, String pSortingName, boolean pIsBigScreen) {
        super(context, sectionid);
        mIsBigScreen = pIsBigScreen;
        initInfosDisplayModeWithSortingName(pSortingName);
    }

    @Override
    public void addListData(List<GBUser> pList, boolean pClearPreviousData){
        final List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
        // Entries that are not GBUser are dropped silently.
        for(Object user : pList){
            if(user instanceof GBUser) {
                // The flags are read on each call, so they must already be set by the constructor
                // before any data is added.
                indicators.add(new UsersListGridIndicator((GBUser) user, mShowDistance, mShowDate, mIsBigScreen));
            }
        }
        addGBListIndicators(indicators, pClearPreviousData);
    }

    @Override
    public int getGBColumnsCount() {
        // User List Template is displayed in 2 columns, 3 on big screens
        return mIsBigScreen ? 3 : 2;
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.GRID_LAYOUT;
    }

    /**
     * "nearby" gives distance only, "recents" gives date only, and null or any other name gives
     * neither; matching is exact and case-sensitive.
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
