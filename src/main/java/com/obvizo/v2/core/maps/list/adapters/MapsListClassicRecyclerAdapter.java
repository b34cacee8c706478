/*
 * Feeds map items into a single-column linear recycler list, wrapping each GBMaps in a classic
 * cell indicator before handing it to the base adapter.
 */
package com.obvizo.v2.core.maps.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.maps.list.indicators.MapsListClassicCellIndicator;

import java.util.ArrayList;
import java.util.List;

public class MapsListClassicRecyclerAdapter extends GBBaseRecyclerAdapter<GBMaps> {

    public MapsListClassicRecyclerAdapter(Context context, String sectionId) {
        super(context, sectionId);
    }

    @Override
    public void addListData(List<GBMaps> itemsList, boolean isNextPage) {
        List<GBRecyclerViewIndicator> indicatorsList = new ArrayList<>();
        for (GBMaps map : itemsList) {
            indicatorsList.add(new MapsListClassicCellIndicator(map));
        }
        // The whole batch goes to the base adapter in one call, with isNextPage passed through
        // unchanged; an empty itemsList gives an empty batch.
        addGBListIndicators(indicatorsList, isNextPage);
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }

    @Override
    public int getGBColumnsCount() {
        // One column, matching the linear layout returned above.
        return 1;
    }
}
