/*
 * Binds a shortcuts element to its Grid cell, which holds a row of shortcuts. initCell gives the
 * view the UI parameters, the element and the indicator's click listener, so the shortcuts inside
 * the cell handle clicks. It then marks the indicator itself not clickable. refreshCell centers
 * the shortcuts and clears the background. Unlike the other Grid indicators, it uses the shortcut
 * view's own parameter type, built from the element data.
 */
package com.obvizo.v2.core.roots.indicators.oldgrid;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.oldgrid.OldGridBrowsingElementShortcuts;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.oldgrid.OldGridMenuEShortcutView;

/**
 * Click element indicator for Browsing Shortcuts element item on Grid view type.<br>
 */
public class OldGridBrowsingEShortcutsIndicator extends GBBaseBrowsingElementIndicator<OldGridMenuEShortcutView,OldGridBrowsingElementShortcuts,OldGridMenuEShortcutView.OldGridShortcutUIParams> {
	/**
	 * Constructor with data.
	 * @param objectData the data set for the indicator.
	 */
	public OldGridBrowsingEShortcutsIndicator(OldGridBrowsingElementShortcuts objectData) {
		// Mode is fixed to the old Grid mode.
		super(objectData, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_OLDGRID);
	}

	@Override
	public OldGridMenuEShortcutView getViewCell(Context context, ViewGroup parent) {
		// A new shortcut view is returned each call.
		return new OldGridMenuEShortcutView(context);
	}

	@Override
	public void initCell( final GBRecyclerViewHolder<OldGridMenuEShortcutView> holder, OldGridMenuEShortcutView.OldGridShortcutUIParams params) {
		// The view receives the element and the click listener, so clicks are handled by each
		// shortcut in the view.
		holder.getView().initUI(params, (OldGridBrowsingElementShortcuts)getObjectData(),this.onElementIndicatorClickListener);
		// Called after the view is set up, so the indicator is marked not clickable while its
		// shortcuts keep the listener.
		setClickable(false);
	}


	@Override
	public void refreshCell(GBRecyclerViewHolder<OldGridMenuEShortcutView> holder, GBBaseRecyclerAdapter adapter, OldGridMenuEShortcutView.OldGridShortcutUIParams parameters, int position, int offset) {
		super.refreshCell(holder, adapter, parameters, position, offset);
		// Shortcuts are centered horizontally on each refresh, after the base refresh.
		holder.getView().getViewShortcutsContainer().setGravity(Gravity.CENTER_HORIZONTAL);
		// The cell background is set to transparent on each refresh.
		holder.getView().setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public OldGridMenuEShortcutView.OldGridShortcutUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType browsingModeType) {
		// The parameters are built from the element's data and then filled in for the mode and
		// location.
		OldGridMenuEShortcutView.OldGridShortcutUIParams uiParameters = new OldGridMenuEShortcutView.OldGridShortcutUIParams(getObjectData());
		// generateParameters_2 fills the object in place; its result is not used, and the same
		// object is returned.
		uiParameters.generateParameters_2(browsingModeType,getObjectData().getBrowsingElementLocation());
		return uiParameters;
	}

}
