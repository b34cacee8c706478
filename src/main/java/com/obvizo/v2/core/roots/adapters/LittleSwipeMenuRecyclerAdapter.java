/*
 * Adapts browsing element indicators into a single-column linear list for the shared recycler base
 * adapter; addListData widens the typed list and forwards it with the caller's refresh flag.
 */
package com.obvizo.v2.core.roots.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

import java.util.ArrayList;
import java.util.List;

public class LittleSwipeMenuRecyclerAdapter extends GBBaseRecyclerAdapter<GBBaseBrowsingElementIndicator>{

	public LittleSwipeMenuRecyclerAdapter(Context context, GBBaseAdapterConfigs configs, String name) {
		super(context, configs, name);
	}

	@Override
	public void addListData(List<GBBaseBrowsingElementIndicator> listData, boolean isRefresh) {
		//Get an instance of List<GBRecyclerViewIndicator>
		List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();
		// A List of the subtype is not a List of GBRecyclerViewIndicator in Java generics, so
		// elements are copied one by one; an empty input forwards an empty list.
		for (GBBaseBrowsingElementIndicator indicator: listData){
			listIndicators.add(indicator);
		}
		
		addGBListIndicators(listIndicators, isRefresh);
		
	}

	@Override
	public GBRecyclerLayoutManagerType getLayoutManagerType() {
		return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
	}

	@Override
	public int getGBColumnsCount() {
		return 1;
	}

}
