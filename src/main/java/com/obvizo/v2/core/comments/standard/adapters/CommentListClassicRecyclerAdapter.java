/*
 * Turns comment models into recycler items and passes them to the base adapter, which shows them
 * as a single-column vertical list. Each comment becomes one CommentRecyclerItemIndicator, and
 * that indicator and its cell do the actual drawing.
 */
package com.obvizo.v2.core.comments.standard.adapters;

import android.app.Activity;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.comments.standard.indicators.CommentRecyclerItemIndicator;
import com.obvizo.v2.core.data.models.content.GBComment;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter used to display the comment list
 */
public class CommentListClassicRecyclerAdapter extends GBBaseRecyclerAdapter<GBComment> {

	public CommentListClassicRecyclerAdapter(Activity activity, String sectionId) {
		super(activity, sectionId);
	}

	@Override
	public void addListData(List<GBComment> newItems, boolean isLoadMoreData) {
		List<GBRecyclerViewIndicator> indicatorList = new ArrayList<>();

		// A null list still reaches addGBListIndicators, as an empty list, with the same load-more
		// flag.
		if (newItems != null) {
			for (GBComment gbComment: newItems) {
				indicatorList.add(new CommentRecyclerItemIndicator(gbComment));
			}
		}
		addGBListIndicators(indicatorList, isLoadMoreData);
	}

	@Override
	public GBRecyclerLayoutManagerType getLayoutManagerType() {
		return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
	}

	@Override
	public int getGBColumnsCount() {
		// One column, which matches the linear layout returned above.
		return 1;
	}
}
