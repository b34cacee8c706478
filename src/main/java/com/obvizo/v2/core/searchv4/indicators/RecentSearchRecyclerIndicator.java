/*
 * Wraps one recent-search string as a recycler row. It creates a RecentSearchCellView, styles it
 * from the shared SearchCellUIParams in initCell and writes the string in refreshCell. The
 * parameters given to the constructor are returned whatever section id is asked for, so the rows
 * of a list can share one instance.
 */
package com.obvizo.v2.core.searchv4.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.searchv4.views.RecentSearchCellView;

/**
 * A recent search, a line of its words.
 */
public class RecentSearchRecyclerIndicator extends GBRecyclerViewIndicator<RecentSearchCellView, String, RecentSearchCellView.SearchCellUIParams> {

    private final RecentSearchCellView.SearchCellUIParams mUIParams;

    public RecentSearchRecyclerIndicator(String search, RecentSearchCellView.SearchCellUIParams uiParams) {
        super(search);
        mUIParams = uiParams;
    }

    @Override
    public RecentSearchCellView getViewCell(Context context, ViewGroup parent) {
        return new RecentSearchCellView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<RecentSearchCellView> holder, RecentSearchCellView.SearchCellUIParams uiParams) {
        // initCell only styles the cell and refreshCell only sets its text, so a reused cell keeps
        // the color and size it was given here.
        holder.getView().initUI(uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<RecentSearchCellView> holder, GBBaseRecyclerAdapter adapter, RecentSearchCellView.SearchCellUIParams uiParams, int position, int column) {
        holder.getView().setText(getObjectData());
    }

    @Override
    public RecentSearchCellView.SearchCellUIParams getUIParameters(String sectionId) {
        // The section id argument is ignored; the parameters come from the constructor.
        return mUIParams;
    }
}
