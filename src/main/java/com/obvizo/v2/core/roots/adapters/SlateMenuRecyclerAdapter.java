/*
 * Feeds generic recycler indicators straight into a single-column linear list, passing the
 * caller's refresh flag through unchanged.
 */
package com.obvizo.v2.core.roots.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;

import java.util.List;

public class SlateMenuRecyclerAdapter extends GBBaseRecyclerAdapter<GBRecyclerViewIndicator>{

	public SlateMenuRecyclerAdapter(Context context, GBBaseAdapterConfigs configs, String name) {
		super(context, configs, name);
	}

	@Override
	public void addListData(List<GBRecyclerViewIndicator> listData, boolean isRefresh) {
		addGBListIndicators(listData, isRefresh);
	}


	@Override
	public GBRecyclerLayoutManagerType getLayoutManagerType() {
		return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
	}

	@Override
	public int getGBColumnsCount() {
		return 1;
	}

	
	@Override
	public long getItemId(int position) {
		// Ids equal adapter positions, so an id names a slot rather than a particular indicator
		// and changes when items move.
		return position;
	}

}
