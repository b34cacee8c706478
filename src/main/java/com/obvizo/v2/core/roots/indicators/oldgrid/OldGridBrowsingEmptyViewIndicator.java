/*
 * Gives the Grid list a placeholder cell with no data: the element is null and the cell is a plain
 * View. It builds no UI parameters, and initCell and refreshCell do nothing.
 */
package com.obvizo.v2.core.roots.indicators.oldgrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

/**
 * Indicator for empty view on Grid display option type.<br>
 */
public class OldGridBrowsingEmptyViewIndicator extends GBBaseBrowsingElementIndicator<View,GBBaseBrowsingElementItem,GBBaseBrowsingElementIndicator.AbsBrowsingIndicatorUIParameters> {
	/**
	 * Empty view default constructor.
	 */
	public OldGridBrowsingEmptyViewIndicator() {
		// No element is attached, so any code that reads the object data from this indicator gets
		// null.
		super(null,BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_OLDGRID);
	}

	@Override
	public View getViewCell(Context context, ViewGroup parent) {
		// A bare View with no content, size or styling set here.
		View emptyView = new View(context);
		return emptyView;
	}

	@Override
	public GBBaseBrowsingElementIndicator.AbsBrowsingIndicatorUIParameters getUIParameters(BrowsingSettings.GBBrowsingModeType browsingModeType) {
		// As we don't retrieve data we can't create parameters
		return null;
	}

	/**
	 * Nothing to set up, since the view has no content and the parameters are null.
	 */
	@Override
	public void initCell(GBRecyclerViewHolder<View> holder, GBBaseBrowsingElementIndicator.AbsBrowsingIndicatorUIParameters parameters) {

	}

	/**
	 * Left empty without calling the base refresh, unlike the other Grid indicators, so the base
	 * refresh steps never run for this cell.
	 */
	@Override
	public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, GBBaseBrowsingElementIndicator.AbsBrowsingIndicatorUIParameters parameters, int position, int offset) {

	}
}
