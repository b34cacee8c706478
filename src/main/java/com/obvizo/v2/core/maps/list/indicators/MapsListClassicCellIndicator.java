/*
 * Binds one GBMaps place to a MapsListClassicCell for the GBRecyclerView framework. getViewCell
 * creates the cell, initCell styles it from the section's list parameters, and refreshCell writes
 * the place each time the row is bound.
 */
package com.obvizo.v2.core.maps.list.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.maps.list.views.MapsListClassicCell;

/**
 * A place of a maps list.
 */
public class MapsListClassicCellIndicator extends GBRecyclerViewIndicator<MapsListClassicCell, GBMaps, CommonListCellBaseUIParameters> {

    public MapsListClassicCellIndicator(GBMaps place) {
        super(place);
    }

    @Override
    public MapsListClassicCell getViewCell(Context context, ViewGroup parent) {
        return new MapsListClassicCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<MapsListClassicCell> holder, CommonListCellBaseUIParameters uiParams) {
        holder.getView().initUI(uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<MapsListClassicCell> holder, GBBaseRecyclerAdapter adapter,
                            CommonListCellBaseUIParameters uiParams, int position, int column) {
        // uiParams is passed on because the cell reads the section id, the thumbnail flag and the
        // default picture from it.
        holder.getView().refresh(getObjectData(), uiParams);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        // Builds new parameters from the section's settings on every call.
        return new CommonListCellBaseUIParameters().generateParameters(sectionId);
    }
}
