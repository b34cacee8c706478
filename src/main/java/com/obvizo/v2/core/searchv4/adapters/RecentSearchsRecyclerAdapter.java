/*
 * Turns a list of recent search strings into rows of a one-column linear list. Each row is built
 * with the shared cell UI parameters given at construction.
 */
package com.obvizo.v2.core.searchv4.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.searchv4.indicators.RecentSearchRecyclerIndicator;
import com.obvizo.v2.core.searchv4.views.RecentSearchCellView;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchsRecyclerAdapter extends GBBaseRecyclerAdapter<String> {
	/**
	 * These are shared by every row this adapter creates, so all recent-search cells look the
	 * same.
	 */
	private RecentSearchCellView.SearchCellUIParams searchCellUIParams;

	public RecentSearchsRecyclerAdapter(Context context, String sectionId, RecentSearchCellView.SearchCellUIParams searchCellUIParams) {
		super(context, sectionId);
		this.searchCellUIParams = searchCellUIParams;
	}

	@Override
	public int getGBColumnsCount() {
		return 1;
	}

	@Override
	public GBRecyclerLayoutManagerType getLayoutManagerType() {
		return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
	}

	@Override
	public void addListData(List<String> items, boolean bClear) {
		final List<GBRecyclerViewIndicator> listIndicator = new ArrayList<>();
		for (String item : items) {
			// Null and empty strings are skipped, so they make no row. The remaining entries keep
			// their order; for example ["a", "", "b"] gives two rows, a then b.
			if (item != null && !item.isEmpty()) {
				listIndicator.add(new RecentSearchRecyclerIndicator(item, searchCellUIParams));
			}
		}

		addGBListIndicators(listIndicator, bClear);
	}
}
