/*
 * Shows one user of a users list as a classic row. getViewCell builds a UsersListCell with the
 * non-grid layout, initCell styles it with the section's common list parameters, and refreshCell
 * fills it with the user and the two display flags given at construction.
 */
package com.obvizo.v2.core.users.v1.list.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.users.v1.list.views.UsersListCell;

/**
 * A member of a users list, as a row.
 */
public class UsersListClassicIndicator extends GBRecyclerViewIndicator<UsersListCell, GBUser, CommonListCellBaseUIParameters> {

    /**
     * Both flags are fixed per indicator and passed to UsersListCell.refresh, which picks the
     * information line: distance first, then the date, else the section's subtitle.
     */
    private final boolean mShowDistance;
    private final boolean mShowDate;

    public UsersListClassicIndicator(GBUser user, boolean showDistance, boolean showDate) {
        super(user);
        mShowDistance = showDistance;
        mShowDate = showDate;
    }

    @Override
    public UsersListCell getViewCell(Context context, ViewGroup parent) {
        // false picks the classic row layout; UsersListGridIndicator overrides this method to pass
        // true.
        return new UsersListCell(context, false);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<UsersListCell> holder, CommonListCellBaseUIParameters uiParams) {
        holder.getView().initUI(uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<UsersListCell> holder, GBBaseRecyclerAdapter adapter,
                            CommonListCellBaseUIParameters uiParams, int position, int column) {
        holder.getView().refresh(getObjectData(), mShowDistance, mShowDate, uiParams);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        return new CommonListCellBaseUIParameters().generateParameters(sectionId);
    }
}
