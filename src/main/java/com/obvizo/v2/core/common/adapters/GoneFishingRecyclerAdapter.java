/*
 * Shows a single placeholder cell, a GoneFishingCell with no backing data, in a one-column linear
 * list. The constructor calls addListData once, and each call ignores the given list and hands the
 * base adapter exactly one GoneFishingRecyclerIndicator, passing isRefresh through.
 */
package com.obvizo.v2.core.common.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.cells.GoneFishingCell;

import java.util.ArrayList;
import java.util.List;

public class GoneFishingRecyclerAdapter extends GBBaseRecyclerAdapter<Void> {

    public GoneFishingRecyclerAdapter(Activity _context, String _sectionId) {
        super(_context, _sectionId);
        // Seeds the list at construction; passing null is fine because addListData never reads its
        // list.
        addListData(null, true);
    }

    @Override
    public void addListData(List<Void> list, boolean isRefresh) {
        List<GBRecyclerViewIndicator> lst = new ArrayList<>();
        lst.add(new GoneFishingRecyclerIndicator());
        addGBListIndicators(lst, isRefresh);
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }

    @Override
    public int getGBColumnsCount() {
        return 1;
    }

    /**
     * Describes the single row: it creates the cell view, styles it from the section's UI
     * parameters, and carries no data object.
     */
    public class GoneFishingRecyclerIndicator extends GBRecyclerViewIndicator<View, Object, CommonListCellBaseUIParameters> {
        @Override
        public GoneFishingCell getViewCell(Context context, ViewGroup parent) {
            return new GoneFishingCell(context);
        }

        @Override
        public Object getObjectData() {
            return null;
        }

        @Override
        public void initCell(GBRecyclerViewHolder holder, CommonListCellBaseUIParameters uiParameters) {
            GoneFishingCell cell = ((GoneFishingCell) holder.itemView);
            // Only styling happens here: the cell gets the background and border colours plus the
            // section id from the parameters generated for that section.
            cell.initUI(cell.getContext(), uiParameters.mCellBackgroundColor, uiParameters.mBorderColor, uiParameters.mSectionId);
        }

        /**
         * Empty because the row carries no data (getObjectData returns null), so there is nothing
         * to update on rebind.
         */
        @Override
        public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParameters, int nbColumns, int lastElem) {
        }

        @Override
        public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
            return new CommonListCellBaseUIParameters().generateParameters(sectionId);
        }

    }
}
