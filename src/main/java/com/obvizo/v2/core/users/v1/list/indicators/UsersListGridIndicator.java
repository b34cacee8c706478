package com.obvizo.v2.core.users.v1.list.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.users.v1.list.views.UsersListCell;

/**
 * A member of a users list, as a grid cell (the adapter gives the grid its 2 or 3 columns).
 */
public class UsersListGridIndicator extends UsersListClassicIndicator {

    /**
     * Only the cell's layout differs from the classic row; the data, flags and look parameters
     * come from the parent.
     */
    public UsersListGridIndicator(GBUser user, boolean showDistance, boolean showDate, boolean isBigScreen) {
        super(user, showDistance, showDate);
    }

    @Override
    public UsersListCell getViewCell(Context context, ViewGroup parent) {
        return new UsersListCell(context, true);
    }
}
